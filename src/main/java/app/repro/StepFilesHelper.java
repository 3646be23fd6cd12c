package app.repro;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewParent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import com.instabug.library.util.threading.PoolProvider;
import app.instabug.core.SdkHelper;
import app.services.ServiceLocator;
import app.ui.keyboard.FileEncryption;
import app.ui.keyboard.FileUtils;
import app.view.AnyViewMatcher;
import attachments.AttachmentStorage;
import attachments.ZipResult;
import com.instabug.library.util.InstabugSDKLogger;
import search.FileFinder;
import selection.FileSelector;

/**
 * A utility helper class to process step attachments (zipping user steps files and encryption).
 */
public final class StepFilesHelper {

    /**
     * Decrypts the step files, zips them and encrypts the zipped file.
     *
     * @param context the context used to resolve the attachments directory
     * @param stepsUserEmail the suffix of the zip file name
     * @param file the steps directory
     * @return ZipResult holding the encryption status and the Uri of the zipped steps
     */
    public static ZipResult zipUserSteps(final Context context, String stepsUserEmail, java.io.File file) {
        // Any encrypted step file is decrypted in place first, so that the zip receives the plain
        // bytes rather than ciphertext.
        File[] files = FileUtils.listFiles(file);
        for (File f : files) {
            if (FileEncryption.isEncrypted(f.getPath())) {
                SdkHelper.decryptAttachment(f.getPath());
            }
        }

        // The file selection runs on the "Files-Encryption" executor and blocks until it returns.
        // A null result skips zipping entirely, and the method then reports failure with a null
        // Uri.
        ArrayList<File> fileList = (ArrayList<File>) PoolProvider.getReturnableSingleThreadExecutor("Files-Encryption")
                .executeAndGet(new FileSelector(3, file));
        boolean isZipSuccessful = false;
        Uri zippedFileUri = null;

        if (fileList != null) {
            // The zip name is built from the "usersteps_" prefix and the given suffix. A timestamp
            // and ".zip" are appended below, so repeated calls produce distinct files.
            String zippedFileName = androidx.biometric.x_2.f("usersteps_", stepsUserEmail);
            // Zipping
            synchronized (FileUtils.class) {
                InstabugSDKLogger.v("IBG-Core", "zipping " + fileList.size() + " files ... ");
                ZipOutputStream zipOutputStream = null;
                File zippedFile;
                try {
                    zippedFile = new File(AttachmentStorage.getDirectory(context) + java.io.File.separator + zippedFileName + "_" + System.currentTimeMillis() + ".zip");
                    zipOutputStream = new ZipOutputStream(new FileOutputStream(zippedFile));

                    for (File zippingFile : fileList) {
                        // Null entries in the selected list are skipped rather than failing the
                        // whole archive.
                        if (zippingFile != null) {
                            // Each entry is named by the file's base name only, so two selected
                            // files with the same name would collide inside the archive.
                            ZipEntry zipEntry = new ZipEntry(zippingFile.getName());
                            zipOutputStream.putNextEntry(zipEntry);

                            FileUtils.copyToStream(zippingFile, zipOutputStream);
                            zipOutputStream.closeEntry();
                        }
                    }
                    InstabugSDKLogger.v("IBG-Core", "zipping files have been finished successfully, path: " + zippedFile.getPath());

                    // The Uri is set only after every entry has been written. If any IOException
                    // occurs it stays null, and encryption is then skipped below.
                    zippedFileUri = Uri.fromFile(zippedFile);
                } catch (IOException e) {
                    InstabugSDKLogger.e("IBG-Core", "zipping files went wrong: " + e.getMessage() + ", time in MS: " + System.currentTimeMillis(), e);
                } finally {
                    // The stream is closed on both the success and the failure path. An error
                    // during close is printed but does not change the returned result.
                    if (zipOutputStream != null) {
                        try {
                            zipOutputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }


            if (zippedFileUri != null && zippedFileUri.getPath() != null) {
                // Success is reported only if the finished zip gets encrypted. A zip that was
                // written but not encrypted still returns its Uri, with the flag set to false.
                isZipSuccessful = SdkHelper.encryptAttachment(zippedFileUri.getPath());
            }
        }

        // After zipping, the files found in the steps directory are re-encrypted if they are still
        // plain. This undoes the decryption done at the start.
        ArrayList<File> zippedUserSteps = (ArrayList<File>) PoolProvider.getReturnableSingleThreadExecutor("Files-Encryption")
                .executeAndGet(new FileFinder(2, file));
        if (zippedUserSteps != null) {
            for (File f : zippedUserSteps) {
                if (!FileEncryption.isEncrypted(f.getPath())) {
                    SdkHelper.encryptAttachment(f.getPath());
                }
            }
        }

        return new ZipResult(isZipSuccessful, zippedFileUri);
    }

    /**
     * Checks whether a view or one of its parents is matched by the ignored views matcher.
     *
     * @param view The view to be checked.
     * @return {@code true} if the view is ignored; {@code false} otherwise.
     */
    public static boolean isIgnored(View view) {
        // The view counts as ignored if it matches itself or if any ancestor matches.
        return ServiceLocator.createCompositeFlags().matches(view) || hasIgnoredParent(view);
    }

    /**
     * Checks recursively if any parent of the given view is matched by the ignored views matcher.
     *
     * @param view The view whose parent views are being checked
     * @return {@code true} if any parent is ignored; {@code false} otherwise
     */
    public static boolean hasIgnoredParent(View view) {
        // A null view counts as not ignored, so the recursion stops cleanly.
        if (view == null) return false;

        ViewParent parent = view.getParent();

        // The walk stops at the first parent that is not a View, such as the root of the
        // hierarchy.
        if (parent instanceof View) {
            AnyViewMatcher flags = ServiceLocator.createCompositeFlags();
            if (flags.matches((View) parent)) {
                return true;
            }

            return hasIgnoredParent((View) parent); // recursively check further up the hierarchy
        }

        return false;
    }
}
