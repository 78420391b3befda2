package com.briveza.fissionreactoralerts.mixin;

import com.briveza.fissionreactoralerts.alert.ReactorAlertTracker;

import mekanism.generators.common.content.fission.FissionReactorMultiblockData;

import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The fission-reactor tick hook: hands each reactor tick to {@link ReactorAlertTracker}. Mekanism's
 * names are not obfuscated, so nothing is remapped.
 */
@Mixin(value = FissionReactorMultiblockData.class, remap = false)
public abstract class FissionReactorMultiblockDataMixin {
    /** Runs at the end of the tick, after Mekanism has updated this tick's damage. */
    @Inject(method = "tick", at = @At("RETURN"))
    private void fissionreactoralerts$onTick(final Level world, final CallbackInfoReturnable<Boolean> cir) {
        // The cast goes through Object because the compiler sees no link between this class and
        // the target; once Mixin merges it in, this is the reactor.
        ReactorAlertTracker.onReactorTick((FissionReactorMultiblockData) (Object) this, world);
    }
}
