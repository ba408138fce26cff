/*
 * An empty class without a @Module annotation, so it contributes no bindings.
 */
package com.sylelix.k12.ui;

public class UIActivityModule {

}
