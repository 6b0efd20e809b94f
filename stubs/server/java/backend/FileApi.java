// Part of the stand-in for the app's backend: the file server (/fmFileServer). Uploads (multipart field
// "files") are kept in the store and answered with their URLs, which it serves back.
package backend;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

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
    }

    /** Stores bytes under a name (for the storage relay) and gives the URL they are served at. */
    static String put(Store s, String name, byte[] data) {
        synchronized (s) {
            s.files.put(name, data);
        }
        return s.baseUrl + "/fmFileServer/files/" + name;
    }
}
