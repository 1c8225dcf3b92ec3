/*
 * Declares a class with no members, so an instance carries nothing beyond its type.
 */
package com.bravivo.lggs.eventbus.event;

public class EventCompressPhoto {
}
