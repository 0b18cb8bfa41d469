/*
 * Declares a subclass of the SDK's ImageLoader that adds no members.
 */
package com.oblatia.pressure.utils;

import com.kwad.sdk.core.imageloader.core.ImageLoader;

public class GlideImageLoader extends ImageLoader {

}
