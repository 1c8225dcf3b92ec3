/*
 * Empty class with no fields or methods, so its instances carry no state.
 */
package com.bravivo.lggs.model;

public class BaseModel {
}
