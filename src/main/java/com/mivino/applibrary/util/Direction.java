package com.mivino.applibrary.util;

/**
 * Direction of a link drawn between two nodes in {@code MapView}; only the ordinal is used there:
 * 0 draws the right half-arc, 1 the left one.
 */
public enum Direction {
    /**
     * MapView uses the ordinals, so reordering or inserting constants changes which arc is drawn.
     */
    TOPtoBOTTOM,
    BOTTOMtoTOP
}
