/*
 * Holds the shared logger named "uwulan"; the private constructor prevents instances.
 */
package com.uu.uwulan;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class UwULanUnit {
    public static final Logger LOGGER = LoggerFactory.getLogger("uwulan");

    private UwULanUnit() {
    }
}
