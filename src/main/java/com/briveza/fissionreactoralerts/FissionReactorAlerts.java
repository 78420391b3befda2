/*
 * Startup entry point, loaded under the mod id below; it only logs a line when constructed.
 */
package com.briveza.fissionreactoralerts;

import com.mojang.logging.LogUtils;

import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(FissionReactorAlerts.MODID)
public final class FissionReactorAlerts {
    public static final String MODID = "fissionreactoralerts";
    /**
     * Shared logger that the alert classes use for warnings and debug detail.
     */
    public static final Logger LOGGER = LogUtils.getLogger();

    public FissionReactorAlerts() {
        LOGGER.info("Fission Reactor Alerts loaded");
    }
}
