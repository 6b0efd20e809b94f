package com.dorlatra.banliao.utils.nativelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Unzipping an archive into a file of the caller's name, and zipping a folder. */
@RunWith(RobolectricTestRunner.class)
public class ZipUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    // Directory entries before the file leave the given name as it is.
    @Test
    public void unzipWithNameWritesTheFileUnderTheGivenName() throws Exception {
        File zip = tmp.newFile("lib.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("res/"));
            out.putNextEntry(new ZipEntry("res/x/"));
            out.putNextEntry(new ZipEntry("res/x/data"));
            out.write("face".getBytes("UTF-8"));
        }
        File target = tmp.newFolder("out");
        ZipUtils.unzipWithName(zip.getPath(), target.getPath(), "face.bundle");
        assertEquals("face", new String(Files.readAllBytes(new File(target, "face.bundle").toPath()), "UTF-8"));
    }

    // Zipping a folder leaves no file of it open (none of /proc/self/fd points into it).
    @Test
    public void zipClosesEachFileItReads() throws Exception {
        File dir = tmp.newFolder("res");
        for (String name : new String[] {"a", "b", "c"}) {
            Files.write(new File(dir, name).toPath(), name.getBytes("UTF-8"));
        }
        ZipUtils.zip(dir.getPath(), tmp.getRoot() + "/res.zip");
        for (File fd : new File("/proc/self/fd").listFiles()) {
            assertFalse(fd.getCanonicalPath().startsWith(dir.getCanonicalPath()));
        }
    }
}
