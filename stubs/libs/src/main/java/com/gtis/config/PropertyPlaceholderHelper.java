package com.gtis.config;

/**
 * Stand-in for outside code (com.gtis config library, not on a public registry):
 * replaces prefix/suffix placeholders from Properties, handed on to Spring's helper.
 */
public class PropertyPlaceholderHelper extends org.springframework.util.PropertyPlaceholderHelper {

    public PropertyPlaceholderHelper(String placeholderPrefix, String placeholderSuffix) {
        super(placeholderPrefix, placeholderSuffix);
    }
}
