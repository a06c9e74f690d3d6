/*
 * Converts a Serializable object graph to one Base64 line of Java serialization bytes and back, so
 * it can be kept as a String preference. Each method wraps its checked exceptions in unchecked
 * ones, so callers get no checked failures to handle.
 */
package com.software.claudiofus.gomorraringtones;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;

/**
 * Turns a Serializable into a String that SharedPreferences can hold (Java serialization in
 * Base64), and back.
 */
public class ObjectSerializer {

    public static String serialize(Serializable object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The try-with-resources closes the stream before toByteArray runs, and closing flushes
        // the data ObjectOutputStream still buffers; reading the bytes inside the try could return
        // them cut short.
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // NO_WRAP leaves out the line breaks Base64 would otherwise insert every 76 characters, so
        // the stored value is one unbroken string.
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    public static Object deserialize(String text) {
        // Base64.decode throws IllegalArgumentException on text that is not Base64, and that
        // exception is not caught here.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException e) {
            // Thrown when the stored bytes name a class the running app cannot load.
            throw new IllegalStateException(e);
        }
    }

}
