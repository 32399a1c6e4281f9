package com.tellelor.omq.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps single objects in files with Java serialization.
 */
public class SerializableUtils {

    private SerializableUtils() {
    }

    /**
     * The file `name` in folder `dir`; the folder is made when missing. The file itself is not
     * created.
     */
    public static File getSerializableFile(String dir, String name) throws IOException {
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return new File(folder, name);
    }

    /**
     * The object stored in the file, or null when the file is missing or cannot be read.
     */
    public static Object readObject(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the object to the file at `path`, replacing it; its folder is made when missing.
     * Returns false when it could not be written.
     */
    public static boolean writeObject(Object object, String path) {
        File file = new File(path);
        File folder = file.getParentFile();
        if (folder != null && !folder.isDirectory()) {
            folder.mkdirs();
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
