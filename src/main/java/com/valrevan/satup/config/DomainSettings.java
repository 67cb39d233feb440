package com.valrevan.satup.config;

/**
 * Another name of DomainConfig: its callers reach DomainConfig's static settings through it.
 */
public class DomainSettings extends DomainConfig {
}
