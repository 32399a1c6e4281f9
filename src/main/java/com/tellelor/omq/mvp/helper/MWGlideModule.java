/*
 * Empty AppGlideModule subclass; with no overrides, Glide's default components and options stay in
 * effect.
 */
package com.tellelor.omq.mvp.helper;

import com.bumptech.glide.module.AppGlideModule;

public class MWGlideModule extends AppGlideModule {
}
