/*
 * Checks packaged resources against the code. The first modId in mods.toml must equal both MODID
 * and the @Mod value. The first entry of the mixin config must name a class whose every @Inject
 * target is a method of the mixin's target class that takes a Level and returns boolean.
 */
package com.briveza.fissionreactoralerts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.world.level.Level;
import net.minecraftforge.fml.common.Mod;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.injection.Inject;

/** Reads the mod descriptor and the mixin config as Forge and Mixin would. */
class ModLoadingTest {
    /**
     * Fails with a NullPointerException when the path is not on the classpath, because
     * getResourceAsStream then gives null.
     */
    private static String resource(final String path) throws IOException {
        try (InputStream in = ModLoadingTest.class.getClassLoader().getResourceAsStream(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    void modsTomlDeclaresTheModId() throws IOException {
        // Finds only a quoted modId that follows a [[mods]] header with nothing but whitespace
        // between them, so a modId placed after another key of that table is not matched.
        final Matcher m = Pattern.compile("\\[\\[mods]]\\s+modId\\s*=\\s*\"([^\"]*)\"").matcher(resource("META-INF/mods.toml"));
        assertTrue(m.find());
        assertEquals(FissionReactorAlerts.MODID, m.group(1));
        assertEquals(m.group(1), FissionReactorAlerts.class.getAnnotation(Mod.class).value());
    }

    @Test
    void mixinConfigHooksTheReactorTick() throws Exception {
        final JsonObject config = JsonParser.parseString(resource("fissionreactoralerts.mixins.json")).getAsJsonObject();
        final String hook = config.get("package").getAsString() + "." + config.getAsJsonArray("mixins").get(0).getAsString();
        // @Mixin is kept only in the class file, so its target is read from there.
        final ClassNode node = new ClassNode();
        new ClassReader(hook).accept(node, ClassReader.SKIP_CODE);
        final AnnotationNode mixin = node.invisibleAnnotations.get(0);
        assertEquals("Lorg/spongepowered/asm/mixin/Mixin;", mixin.desc);
        // AnnotationNode.values alternates names and values, so index 1 is the value of @Mixin's
        // first element, the list of target Types; only its first target is checked.
        final Class<?> target = Class.forName(((Type) ((List<?>) mixin.values.get(1)).get(0)).getClassName());
        // Each declared method of the hook must carry @Inject, or getAnnotation gives null;
        // getMethod accepts only a public method.
        for (final Method handler : Class.forName(hook).getDeclaredMethods()) {
            for (final String method : handler.getAnnotation(Inject.class).method()) {
                assertEquals(boolean.class, target.getMethod(method, Level.class).getReturnType());
            }
        }
    }
}
