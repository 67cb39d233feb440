package com.valrevan.satup.webservice.datamodel.userrelated;

/**
 * Body type of the register(RegisterRequest) overload. No caller builds one: registration sends a
 * map of username, email and password through the other overload.
 */
public class RegisterRequest {
}
