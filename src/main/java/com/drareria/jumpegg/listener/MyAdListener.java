/*
 * Declares a class with no fields or methods, adding no behavior.
 */
package com.drareria.jumpegg.listener;

public class MyAdListener {
}
