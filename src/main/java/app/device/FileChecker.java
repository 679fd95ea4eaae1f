/*
 * Reports whether a file or directory exists at a given path, using java.io.File.
 */
package app.device;

import android.os.Environment;

import app.StringDecoder;

import java.io.File;

public class FileChecker {
    public FileChecker() {
        String cacheDir = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{29}, "");
    }

    public boolean fileExists(String path) {
        // A relative path is resolved against the process's current working directory.
        return new File(path).exists();
    }
}
