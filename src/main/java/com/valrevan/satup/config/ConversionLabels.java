package com.valrevan.satup.config;

/**
 * Another name of ConstantStrings: its callers reach the same conversion labels through it.
 */
public class ConversionLabels extends ConstantStrings {
}
