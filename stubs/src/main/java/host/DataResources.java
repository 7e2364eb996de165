// Host-side: the game's resource and data pack loading over the classpath (host stand-in, stubs/).
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceLocation;

public final class DataResources {
    private static final List<Path> CLASSPATH = readClasspath();

    private DataResources() {
    }

    /**
     * Files come straight from the classpath's directories and jars, with no data packs or
     * resource manager in between.
     */
    public static Map<ResourceLocation, JsonElement> listJson(String root, String folder) {
        Map<ResourceLocation, JsonElement> result = new LinkedHashMap<>();
        forEachFile(root + "/", (name, opener) -> {
            String[] parts = name.split("/", 3);
            if (parts.length < 3 || !name.endsWith(".json") || !parts[2].startsWith(folder + "/")) {
                return;
            }
            String path = parts[2].substring(folder.length() + 1, parts[2].length() - ".json".length());
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(parts[1], path);
            // When several classpath entries hold the same id, the first one found is kept,
            // whereas Minecraft's pack stack lets a later pack replace an earlier one.
            if (!result.containsKey(id)) {
                try (InputStream in = opener.open()) {
                    result.put(id, parse(in));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        });
        return result;
    }

    public static Optional<JsonElement> readJson(String path) {
        return open(path).map(in -> {
            try (in) {
                return parse(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }

    public static Optional<InputStream> open(String path) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        InputStream in = loader == null ? null : loader.getResourceAsStream(path);
        return Optional.ofNullable(in != null ? in : DataResources.class.getClassLoader().getResourceAsStream(path));
    }

    private static JsonElement parse(InputStream in) {
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
    }

    public interface Opener {
        InputStream open() throws IOException;
    }

    public static void forEachFile(String prefix, BiConsumer<String, Opener> action) {
        for (Path entry : classpath()) {
            forEachFileIn(entry, prefix, action);
        }
    }

    public static void forEachFileIn(Path entry, String prefix, BiConsumer<String, Opener> action) {
        try {
            if (Files.isDirectory(entry)) {
                if (!Files.exists(entry.resolve(prefix))) {
                    return;
                }
                try (Stream<Path> files = Files.walk(entry.resolve(prefix))) {
                    for (Path file : files.filter(Files::isRegularFile).sorted().toList()) {
                        action.accept(entry.relativize(file).toString().replace('\\', '/'), () -> Files.newInputStream(file));
                    }
                }
            } else if (Files.isRegularFile(entry)) {
                try (JarFile jar = new JarFile(entry.toFile())) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        JarEntry jarEntry = entries.nextElement();
                        if (!jarEntry.isDirectory() && jarEntry.getName().startsWith(prefix)) {
                            action.accept(jarEntry.getName(), () -> jar.getInputStream(jarEntry));
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The classpath's directories and jars (with the jars their manifests name), read once. */
    public static List<Path> classpath() {
        return CLASSPATH;
    }

    private static List<Path> readClasspath() {
        Set<Path> paths = new LinkedHashSet<>();
        for (String element : System.getProperty("java.class.path").split(java.io.File.pathSeparator)) {
            if (!element.isEmpty()) {
                add(paths, Paths.get(element).toAbsolutePath().normalize());
            }
        }
        return List.copyOf(paths);
    }

    private static void add(Set<Path> paths, Path path) {
        if (!paths.add(path) || !Files.isRegularFile(path)) {
            return;
        }
        try (JarFile jar = new JarFile(path.toFile())) {
            Manifest manifest = jar.getManifest();
            String classPath = manifest == null ? null : manifest.getMainAttributes().getValue("Class-Path");
            if (classPath != null) {
                for (String element : classPath.trim().split("\\s+")) {
                    Path next = element.startsWith("file:") ? Paths.get(java.net.URI.create(element))
                        : path.getParent().resolve(element);
                    add(paths, next.toAbsolutePath().normalize());
                }
            }
        } catch (IOException ignored) {
        }
    }
}
