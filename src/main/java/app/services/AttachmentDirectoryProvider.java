/*
 * One-argument function reference to AttachmentsUtility.getAttachmentInternalDirectory, exposed
 * through the singleton INSTANCE.
 */
package app.services;

import android.content.Context;

import app.attachments.AttachmentsUtility;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AttachmentDirectoryProvider extends FunctionReferenceImpl implements Function1 {

    public static final AttachmentDirectoryProvider INSTANCE = new AttachmentDirectoryProvider();

    public AttachmentDirectoryProvider() {
        // The arity, owner, name and JVM signature passed here describe the referenced method for
        // Kotlin reflection.
        super(1, AttachmentsUtility.class, "getAttachmentInternalDirectory", "getAttachmentInternalDirectory(Landroid/content/Context;)Ljava/io/File;", 0);
    }

    @Override
    public final Object invoke(Object context) {
        // Passing any argument other than a Context throws ClassCastException.
        return AttachmentsUtility.getAttachmentInternalDirectory((Context) context);
    }
}
