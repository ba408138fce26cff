/*
 * Component contract: injects a K12ApplicationImpl and builds a UIActivityComponent from a
 * UIActivityModule.
 */
package com.sylelix.k12;

import com.sylelix.k12.ui.UIActivityComponent;
import com.sylelix.k12.ui.UIActivityModule;

public interface K12Component {
    K12ApplicationImpl inject(K12ApplicationImpl app);
    UIActivityComponent uiActivityComponent(UIActivityModule module);

}
