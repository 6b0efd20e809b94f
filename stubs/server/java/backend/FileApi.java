// Part of the stand-in for the app's backend: the file server (/fmFileServer). Uploads (multipart field
// "files") are kept in the store and answered with their URLs, which it serves back. It also stands in for the
// static server of the match animations (/svga/<name>, seed "animations"): small placeholder SVGA files.
package backend;

import com.google.gson.JsonElement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class FileApi {
    private FileApi() {
    }

    static void register(Router r, final Store s) {
        r.on("/api/tc/uploadFile", c -> {
            List<String> urls = new ArrayList<>();
            for (Call.Part part : c.parts) {
                if (part.fileName == null) {
                    continue;
                }
                String name = s.id() + "_" + part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
                s.files.put(name, part.data);
                urls.add(s.baseUrl + "/fmFileServer/files/" + name);
            }
            if (urls.isEmpty()) {
                throw Call.fail(1, "请选择文件");
            }
            return urls;
        });
        r.open("/files/", c -> {
            byte[] data = s.files.get(c.arg(0));
            if (data == null) {
                throw Call.fail(404, "文件不存在");
            }
            String type = URLConnection.guessContentTypeFromName(c.arg(0));
            return new Router.Raw(data, type == null ? "application/octet-stream" : type);
        });
        // The first path segment (the service, here "svga") is dropped by the router: /svga/final.svga is /final.svga.
        for (JsonElement name : s.seed.getAsJsonArray("animations")) {
            final byte[] svga = placeholderSvga(name.getAsString());
            r.open("/" + name.getAsString(), c -> new Router.Raw(svga, "application/octet-stream"));
        }
    }

    /** An SVGA animation of the 1.x format (a zip holding movie.spec): one empty frame, named after the file. */
    private static byte[] placeholderSvga(String name) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("movie.spec"));
            zip.write(("{\"ver\":\"1.1.0\",\"name\":\"" + name + "\",\"movie\":{\"viewBox\":{\"width\":100,\"height\":100},"
                    + "\"fps\":20,\"frames\":1},\"images\":{},\"sprites\":[]}").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** Stores bytes under a name (for the storage relay) and gives the URL they are served at. */
    static String put(Store s, String name, byte[] data) {
        synchronized (s) {
            s.files.put(name, data);
        }
        return s.baseUrl + "/fmFileServer/files/" + name;
    }
}
