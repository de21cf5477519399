// Build step run by the pom (generate-sources), with Java's single-file launcher.
// 1. Links src/main/java, less the files named in sources-excluded.txt, and the SDK stand-ins in
//    stubs/sdk into target/src-included, the tree that kotlinc and javac compile.
// 2. Unpacks each AAR's classes.jar and libs/*.jar into target/classes (test-only AARs into
//    target/test-classes) and copies its res/ aside, with the few fixes Debian's aapt 1 needs.
// 3. Links src/main/res and the AAR res with aapt into target/android/resources.ap_, writes the app's
//    R class, and an R class for each AAR package (its own symbols, with the app's merged ids).
// 4. Writes Robolectric's test_config.properties.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class AndroidBuild {
    /**
     * Set once by main before any step runs. Every other method resolves its paths against these,
     * so no step may run before main assigns them.
     */
    static Path base, target, android;
    static String appPackage;
    static Path frameworkRes;
    // Packages whose R the code reads app resources through, with no AAR to generate it from
    // (the Brightcove SDK is a stand-in): each gets a full copy of the app's R.
    static final List<String> APP_R_COPIES = List.of("com.brightcove.player");

    /**
     * The arguments, in order, are the project directory, the build output directory, the app
     * package and the framework resource package for aapt -I. The steps must run in this order,
     * because linkResources needs the Aar records that unpackAars returns, with their res paths
     * and packages.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]).toAbsolutePath();
        target = Paths.get(args[1]).toAbsolutePath();
        appPackage = args[2];
        // Left as given, so aapt resolves a relative path against the working directory it
        // inherits from this process.
        frameworkRes = Paths.get(args[3]);
        android = target.resolve("android");
        Files.createDirectories(android);
        linkSources();
        List<Path> mainAars = readList(android.resolve("aars-main.txt"));
        List<Path> testAars = readList(android.resolve("aars-test.txt"));
        // An AAR on both lists is unpacked once, into classes only. For example, main [a, b] and
        // test [b, c] leave test as [c].
        testAars.removeAll(mainAars);
        List<Aar> aars = unpackAars(mainAars, testAars);
        linkResources(aars);
        writeTestConfig();
    }

    /**
     * The file holds paths joined by the platform path separator. A missing file gives an empty
     * list and blank segments are skipped, so "a.aar::b.aar" yields two paths.
     */
    static List<Path> readList(Path file) throws IOException {
        List<Path> out = new ArrayList<>();
        if (!Files.exists(file)) return out;
        for (String p : Files.readString(file).trim().split(File.pathSeparator)) {
            if (!p.isBlank()) out.add(Paths.get(p.trim()));
        }
        return out;
    }

    // ---------------------------------------------------------------- sources
    static void linkSources() throws IOException {
        Path src = base.resolve("src/main/java");
        // Entries are paths relative to src/main/java with '/' separators, matched exactly against
        // whole file paths, so a directory name excludes nothing. Blank lines and lines starting
        // with '#' are ignored.
        Set<String> excluded = new HashSet<>();
        Path list = base.resolve("sources-excluded.txt");
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) excluded.add(line);
            }
        }
        Path out = target.resolve("src-included");
        // The tree is rebuilt from empty on each run, because createSymbolicLink fails on an
        // existing link and files that were removed or newly excluded must not linger.
        deleteTree(out);
        Files.createDirectories(out);
        int n = 0;
        try (Stream<Path> files = Files.walk(src)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Separators become '/' so the match against the list works on any platform.
                String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
                if (excluded.contains(rel)) continue;
                link(out.resolve(rel), f);
                n++;
            }
        }
        Path stubs = base.resolve("stubs/sdk");
        if (Files.isDirectory(stubs)) {
            try (Stream<Path> files = Files.walk(stubs)) {
                for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                    // Stub files go under stubs-sdk, bypass the exclusion list and are not counted
                    // in n.
                    link(out.resolve("stubs-sdk").resolve(stubs.relativize(f).toString()), f);
                }
            }
        }
        // The excluded figure is the number of list entries, whether or not each one matched a
        // file.
        System.out.println("[android] sources: " + n + " included, " + excluded.size() + " excluded");
    }

    static void link(Path at, Path to) throws IOException {
        Files.createDirectories(at.getParent());
        // The link points at the source file itself, so edits show through without rerunning this
        // step.
        Files.createSymbolicLink(at, to);
    }

    /**
     * Files.walk does not follow links, so links inside the tree are removed rather than their
     * targets. Reverse order puts each entry before its parent directory, which is therefore empty
     * when it is deleted.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path p : files.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) {
                Files.delete(p);
            }
        }
    }

    // ---------------------------------------------------------------- AARs
    static class Aar {
        String key, pkg;
        Path res, rTxt;
    }

    /**
     * Extraction is skipped when the stamp holds the same two lists and both the classes/.aars
     * marker and the jars folder exist. Either marker vanishes when its directory is cleaned,
     * which forces a fresh unpack. Records are built either way, from what earlier runs left.
     */
    static List<Aar> unpackAars(List<Path> main, List<Path> test) throws IOException {
        Path stamp = android.resolve("aars.stamp");
        String want = main + "\n" + test;
        boolean fresh = !Files.exists(stamp) || !Files.readString(stamp).equals(want)
                || !Files.exists(target.resolve("classes/.aars")) || !Files.isDirectory(android.resolve("jars"));
        List<Aar> out = new ArrayList<>();
        Path resRoot = android.resolve("aar-res");
        if (fresh) {
            deleteTree(resRoot);
            deleteTree(android.resolve("jars"));
        }
        // Only main AAR records are returned. Test AARs' res and R.txt are extracted but never
        // reach aapt or the R writers.
        for (Path aar : main) out.add(unpack(aar, target.resolve("classes"), resRoot, fresh));
        for (Path aar : test) unpack(aar, target.resolve("test-classes"), resRoot, fresh);
        // The marker and stamp are written last, so a failure part-way leaves the old stamp and
        // the next run extracts again.
        if (fresh) {
            Files.createDirectories(target.resolve("classes"));
            Files.writeString(target.resolve("classes/.aars"), "");
            Files.writeString(stamp, want);
            System.out.println("[android] unpacked " + (main.size() + test.size()) + " AARs");
        }
        return out;
    }

    static Aar unpack(Path aarFile, Path classes, Path resRoot, boolean fresh) throws IOException {
        Aar aar = new Aar();
        // For example, core-1.7.0.aar gives the key core-1.7.0.
        aar.key = aarFile.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = resRoot.resolve(aar.key);
        aar.res = dir.resolve("res");
        aar.rTxt = dir.resolve("R.txt");
        Path manifest = dir.resolve("AndroidManifest.xml");
        if (fresh) {
            Files.createDirectories(dir);
            try (ZipFile zip = new ZipFile(aarFile.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String name = e.getName();
                    if (e.isDirectory()) continue;
                    if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) {
                            unjar(in, classes);
                        }
                        // The jars as they are, for tools that want the libraries without the app's classes.
                        if (classes.endsWith("classes")) {
                            // Path.endsWith compares whole name elements, so it is true for
                            // target/classes and false for target/test-classes, and only main
                            // AARs' jars are kept. For example, key core-1.7.0 with libs/x.jar
                            // gives core-1.7.0-libs-x.jar.
                            Path jar = android.resolve("jars").resolve(aar.key + "-" + name.replace('/', '-'));
                            Files.createDirectories(jar.getParent());
                            try (InputStream in = zip.getInputStream(e)) {
                                Files.copy(in, jar, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    } else if (name.startsWith("res/")) {
                        String[] parts = name.split("/");
                        if (parts.length != 3 || tooNew(parts[1])) continue;
                        byte[] data = zip.getInputStream(e).readAllBytes();
                        // Only XML is rewritten, read and written as UTF-8. Images and other files
                        // are copied byte for byte.
                        if (name.endsWith(".xml")) data = fixRes(parts[1], new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                        Path f = dir.resolve(name);
                        Files.createDirectories(f.getParent());
                        Files.write(f, data);
                    } else if (name.equals("R.txt") || name.equals("AndroidManifest.xml")) {
                        Files.write(dir.resolve(name), zip.getInputStream(e).readAllBytes());
                    }
                }
            }
        }
        // The package is read even when nothing was extracted, from the manifest an earlier run
        // left.
        if (Files.exists(manifest)) {
            // The first package attribute wins; for example, package="androidx.core" gives
            // androidx.core.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            if (m.find()) aar.pkg = m.group(1);
        }
        return aar;
    }

    static void unjar(InputStream in, Path classes) throws IOException {
        // The stream is left open; the caller's try block closes the entry stream beneath it.
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String name = e.getName();
            // Directory entries are skipped because parents are created per file. The jar manifest
            // and signature files are dropped, since they describe a single jar rather than the
            // merged tree. Names containing ".." are skipped so that no entry lands outside
            // classes.
            if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.endsWith(".SF")
                    || name.endsWith(".RSA") || name.endsWith(".DSA") || name.contains("..")) continue;
            Path f = classes.resolve(name);
            Files.createDirectories(f.getParent());
            // Copies the current entry only, up to its end.
            Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    // Resource folders for API 30 and above name attributes that the API 29 framework-res lacks.
    static boolean tooNew(String folder) {
        // For example, values-v31 and values-night-v30 match and are dropped. drawable-v21 gives
        // 21 and is kept. values-sw600dp has no -v qualifier and is kept.
        Matcher m = Pattern.compile("-v(\\d+)(-|$)").matcher(folder);
        return m.find() && Integer.parseInt(m.group(1)) >= 30;
    }

    /**
     * Each pattern covers one tag. ANDROID_ATTR matches only self-closing attr tags. STYLEABLE's
     * lazy DOTALL body stops at the first closing tag, so each styleable is handled on its own.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    static final Pattern ID_TAG_BODY = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*>([^<]*)</id>");
    static final Pattern UNITLESS_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+)\\s*</dimen>");
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\s+([^>]*?)name=\"(android:[^\"]+)\"([^>]*?)/>");

    static String fixRes(String folder, String xml) {
        if (folder.startsWith("values")) {
            xml = ID_TAG.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");
            xml = ID_TAG_BODY.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\">$2</item>");
            xml = UNITLESS_DIMEN.matcher(xml).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"float\">$2</item>");
            Matcher m = STYLEABLE.matcher(xml);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                Set<String> seen = new HashSet<>();
                Matcher a = ANDROID_ATTR.matcher(m.group(2));
                StringBuilder body = new StringBuilder();
                while (a.find()) {
                    // Set.add returns false for a name already seen in this styleable, so the
                    // repeat is replaced by nothing. For example, two android:textSize lines leave
                    // one bare attr.
                    a.appendReplacement(body, seen.add(a.group(2))
                            ? Matcher.quoteReplacement("<attr name=\"" + a.group(2) + "\"/>") : "");
                }
                a.appendTail(body);
                // quoteReplacement stops a '$' or backslash in the XML from being read as a group
                // reference.
                m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
            }
            m.appendTail(sb);
            // core from 1.7.0 reads android:lStar (API 31), which API 29's framework lacks: a local attr of the
            // same styleable name keeps R.styleable.ColorStateListItem_android_lStar for core's bytecode.
            xml = sb.toString().replace("<attr name=\"android:lStar\"/>", "<attr name=\"android_lStar\" format=\"float\"/>");
        } else {
            xml = xml.replaceAll("=\"@id/", "=\"@+id/");
        }
        return xml;
    }

    // ---------------------------------------------------------------- aapt and R
    static void linkResources(List<Aar> aars) throws Exception {
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path appRes = base.resolve("src/main/res");
        Path assets = base.resolve("src/main/assets");
        Path apk = android.resolve("resources.ap_");
        Path rOut = target.resolve("generated-sources/r");
        Path stamp = android.resolve("aapt.stamp");
        // The key covers the AAR order, each tree's entry count, latest change time and size, the
        // manifest's time and size, and APP_R_COPIES. When it matches and both the package and the
        // R folder exist, aapt is not run.
        String want = aars.stream().map(a -> a.key).collect(Collectors.joining(",")) + "|"
                + treeState(appRes) + "|" + treeState(assets) + "|" + Files.getLastModifiedTime(manifest) + "|" + Files.size(manifest) + "|" + APP_R_COPIES;
        if (Files.exists(stamp) && Files.readString(stamp).equals(want) && Files.exists(apk) && Files.isDirectory(rOut)) {
            return;
        }
        Path gen = android.resolve("r-gen");
        deleteTree(gen);
        Files.createDirectories(gen);
        // -f overwrites the package, and --auto-add-overlay lets later -S folders add resources
        // rather than only override them. --output-text-symbols writes R.txt into the android
        // folder, which writeLibraryRs reads. --custom-package makes aapt emit R under appPackage.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "--auto-add-overlay", "--no-crunch",
                "--no-version-vectors", "-M", manifest.toString(), "-I", frameworkRes.toString(),
                "-F", apk.toString(), "-J", gen.toString(), "--output-text-symbols", android.toString(),
                "--custom-package", appPackage));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        // Order matters: aapt gives the first -S folder priority on a clash, so app resources win
        // over AAR ones, and earlier AARs win over later ones.
        if (Files.isDirectory(appRes)) cmd.addAll(List.of("-S", appRes.toString()));
        for (Aar a : aars) {
            if (Files.isDirectory(a.res)) cmd.addAll(List.of("-S", a.res.toString()));
        }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        deleteTree(rOut);
        Path appR = rOut.resolve(appPackage.replace('.', '/')).resolve("R.java");
        Files.createDirectories(appR.getParent());
        try (Stream<Path> files = Files.walk(gen)) {
            // aapt writes R.java under its package path in gen. The first one found is taken, and
            // finding none throws NoSuchElementException.
            Path r = files.filter(f -> f.getFileName().toString().equals("R.java")).findFirst().orElseThrow();
            Files.copy(r, appR);
        }
        String appRSource = Files.readString(appR);
        for (String pkg : APP_R_COPIES) {
            Path copy = rOut.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(copy.getParent());
            // Pattern.quote keeps the dots literal. Only the package line changes, so every copy
            // carries the same ids as the app's R.
            Files.writeString(copy, appRSource.replaceFirst("package " + Pattern.quote(appPackage) + ";", "package " + pkg + ";"));
        }
        // Library R files are written after the copies, so a library with the same package as a
        // copy would replace it.
        writeLibraryRs(aars, android.resolve("R.txt"), rOut);
        // The stamp is written last, so a failure above leaves it stale and the next run links
        // again.
        Files.writeString(stamp, want);
        System.out.println("[android] resources linked");
    }

    /**
     * Returns count:latest:size over every entry, directories included. For example, three entries
     * last changed at 5000 ms and totalling 120 bytes give "3:5000:120". A missing directory gives
     * "-".
     */
    static String treeState(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return "-";
        long count = 0, latest = 0, size = 0;
        try (Stream<Path> files = Files.walk(dir)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                count++;
                latest = Math.max(latest, Files.getLastModifiedTime(f).toMillis());
                if (Files.isRegularFile(f)) size += Files.size(f);
            }
        }
        return count + ":" + latest + ":" + size;
    }

    // R.txt lines: "int type name 0x7f..." or "int[] styleable Name { 0x.., 0x.. }"
    static void writeLibraryRs(List<Aar> aars, Path appRTxt, Path rOut) throws IOException {
        // Maps "type name" to "javaType value"; for example, "int id toolbar 0x7f0a0001" maps "id
        // toolbar" to "int 0x7f0a0001". The split limit of 4 keeps a styleable's braced list
        // whole.
        Map<String, String> values = new LinkedHashMap<>();
        for (String line : Files.readAllLines(appRTxt)) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) values.put(f[1] + " " + f[2], f[0] + " " + f[3]);
        }
        Map<String, Set<String>> byPackage = new TreeMap<>();
        for (Aar a : aars) {
            // AARs in the app's package are covered by the app's R, and AARs that share a package
            // pool their names into one sorted set. A name in an AAR's R.txt that the app's merged
            // R.txt lacks is left out.
            if (a.pkg == null || a.pkg.equals(appPackage) || !Files.exists(a.rTxt)) continue;
            Set<String> names = byPackage.computeIfAbsent(a.pkg, k -> new TreeSet<>());
            for (String line : Files.readAllLines(a.rTxt)) {
                String[] f = line.split(" ", 4);
                if (f.length == 4 && values.containsKey(f[1] + " " + f[2])) names.add(f[1] + " " + f[2]);
            }
        }
        for (Map.Entry<String, Set<String>> e : byPackage.entrySet()) {
            Map<String, StringBuilder> types = new TreeMap<>();
            for (String key : e.getValue()) {
                String[] tn = key.split(" ");
                String[] v = values.get(key).split(" ", 2);
                String type = v[0].equals("int[]") ? "int[]" : "int";
                // An array value becomes "new int[] { 0x.., 0x.. }", while ints keep their hex
                // literal.
                String value = type.equals("int[]") ? "new int[] " + v[1] : v[1];
                // Inner classes are grouped by resource type and, like the fields, emitted in
                // sorted order.
                types.computeIfAbsent(tn[0], k -> new StringBuilder())
                        .append("    public static final ").append(type).append(' ').append(tn[1]).append(" = ").append(value).append(";\n");
            }
            StringBuilder src = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, StringBuilder> t : types.entrySet()) {
                src.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
            }
            src.append("}\n");
            Path f = rOut.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, src.toString());
        }
    }

    // ---------------------------------------------------------------- Robolectric
    static void writeTestConfig() throws IOException {
        // Robolectric looks this file up on the test classpath under com/android/tools. It is
        // rewritten on every run, with no stamp.
        Path f = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        StringBuilder sb = new StringBuilder();
        sb.append("android_custom_package=").append(appPackage).append('\n');
        // The manifest entry points to the project's own manifest, unmerged.
        sb.append("android_merged_manifest=").append(base.resolve("src/main/AndroidManifest.xml")).append('\n');
        sb.append("android_resource_apk=").append(android.resolve("resources.ap_")).append('\n');
        Path assets = base.resolve("src/main/assets");
        // The assets entry is written only when that folder exists.
        if (Files.isDirectory(assets)) sb.append("android_merged_assets=").append(assets).append('\n');
        Files.writeString(f, sb.toString());
    }
}
