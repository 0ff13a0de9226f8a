/*
 * Declares no fields or methods, so it holds no configuration values.
 */
package com.github.soldebex.capablecarving;

public class Config {
}
