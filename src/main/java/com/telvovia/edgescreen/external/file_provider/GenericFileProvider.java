/*
 * Declares the app's FileProvider subclass, which adds no behaviour of its own to the
 * support-library FileProvider.
 */
package com.telvovia.edgescreen.external.file_provider;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {

}
