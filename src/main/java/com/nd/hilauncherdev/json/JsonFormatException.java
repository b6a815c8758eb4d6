package com.nd.hilauncherdev.json;

/**
 * Thrown when a JSON text does not parse or a value is missing or of another type.
 */
public class JsonFormatException extends Exception {

    public JsonFormatException(Throwable cause) {
        super(cause.getMessage(), cause);
    }

}
