package com.briveza.fissionreactoralerts.alert;

/**
 * Edge-trigger state machine for the reactor damage alert. Pure logic, no Minecraft
 * dependencies.
 *
 * <p>Fires exactly once when {@link #update} sees damage transition from 0 to a
 * positive value, stays latched while damage remains positive, and re-arms the
 * moment damage returns to 0 so a later meltdown alerts again.
 */
public final class DamageAlertState {
    private boolean alerted;

    /**
     * @param reactorDamage the reactor's current {@code reactorDamage} value
     * @return {@code true} only on the 0 to positive edge; {@code false} otherwise
     */
    public boolean update(final double reactorDamage) {
        // Zero or negative damage re-arms the latch, so the next positive reading fires again.
        if (reactorDamage <= 0) {
            alerted = false;
            return false;
        }
        // Already announced this damage episode; staying silent here keeps per-tick updates from
        // spamming.
        if (alerted) {
            return false;
        }
        alerted = true;
        return true;
    }

    /** Whether the alert is currently latched (damage > 0 and already announced). */
    public boolean isAlerted() {
        return alerted;
    }
}
