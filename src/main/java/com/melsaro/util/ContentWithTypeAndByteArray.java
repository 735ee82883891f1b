/*
 * Bundles a content type, a byte array and a charset name, which are set once by the constructor
 * and read through getters, with no setters.
 */
package com.melsaro.util;

public class ContentWithTypeAndByteArray {

    String contentType;
    byte[] byteArray;
    String charSet;

    public ContentWithTypeAndByteArray(String contentType, byte[] byteArray, String charSet) {
        this.contentType = contentType;
        this.byteArray = byteArray;
        this.charSet = charSet;
    }

    public String getContentType() {
        return contentType;
    }

    public byte[] getByteArray() {
        return byteArray;
    }

    public String getCharSet() {
        return charSet;
    }
}
