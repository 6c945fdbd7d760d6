package com.eltatia.utils;

import androidx.core.content.FileProvider;

/**
 * The app's FileProvider (authority com.eltatia.utils.GenericFileProvider in the manifest): it
 * shares the PDFs and photos the app writes with the viewer, mail and WhatsApp apps.
 */
public class GenericFileProvider extends FileProvider {
}
