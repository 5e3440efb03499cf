/*
 * Prepares resources and classes for an Android build: main reads the aar lists from the target
 * directory, unpacks each aar once, merges its jars into the class output and passes its res tree
 * through rewriteTree. It then runs aapt over the app's res and every rewritten aar res. Finally
 * it edits the generated app R.java so each library package can get an R whose nested classes
 * extend the app's, sharing one set of ids.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The build's prep step, run by Maven before compiling (java tools/Prep.java TARGET PACKAGE FRAMEWORK):
 * unpacks each aar's jars into
 * TARGET/classes (test-only aars into TARGET/test-classes); rewrites the resources that Debian's
 * aapt v1 can't read; runs aapt for the app's R, the chat SDK's R and TARGET/app.ap_; writes an R
 * for each library package that inherits the app's ids.
 */
public class Prep {
    /**
     * Matches only the opening of a values-file id element, so <id name="x"/> becomes <item
     * type="id" name="x"/> and the rest of the tag is kept.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=");
    /**
     * Matches one whole opening attr tag, up to its first '>'.
     */
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\s[^>]*>");

    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        String appPackage = args[1];
        String framework = args[2];

        List<Path> aars = classpath(target.resolve("aar-classpath.txt"));
        Set<Path> testAars = new LinkedHashSet<>(classpath(target.resolve("aar-test-classpath.txt")));
        // An aar listed in both files is unpacked into classes only, not also into test-classes.
        testAars.removeAll(aars);
        List<Path> resDirs = new ArrayList<>();
        Set<String> libPackages = new LinkedHashSet<>();
        Path appRes = target.resolve("aar/_app/res");
        // The app's res is rewritten first and added first to resDirs, ahead of every aar's res.
        rewriteTree(Paths.get("src/main/res"), appRes);
        resDirs.add(appRes);
        for (Path aar : aars) {
            Path dir = unpack(aar, target.resolve("aar"));
            copyJars(dir, target.resolve("classes"));
            if (Files.isDirectory(dir.resolve("res"))) {
                Path res = dir.resolve("rewritten-res");
                rewriteTree(dir.resolve("res"), res);
                resDirs.add(res);
            }
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            // A missing package, or one equal to the app's, gets no extra R, since aapt already
            // writes the app's own.
            if (pkg != null && !pkg.equals(appPackage)) libPackages.add(pkg);
        }
        for (Path aar : testAars) copyJars(unpack(aar, target.resolve("aar")), target.resolve("test-classes"));

        Path rDir = target.resolve("generated-sources/r");
        Files.createDirectories(rDir);
        // With -m, aapt writes R.java under rDir by package path, and -F writes the packaged
        // resources to app.ap_.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", "src/main/AndroidManifest.xml", "-I", framework, "--extra-packages", "com.zoho.livechat.android", "-J", rDir.toString(), "-F", target.resolve("app.ap_").toString()));
        // Assets are optional; the -A flag is added only when the folder exists.
        if (Files.isDirectory(Paths.get("src/main/assets"))) cmd.addAll(List.of("-A", "src/main/assets"));
        for (Path res : resDirs) cmd.addAll(List.of("-S", res.toString()));
        Process aapt = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero exit stops the step before any R.java is read.
        if (aapt.waitFor() != 0) throw new IllegalStateException("aapt failed");

        Path appR = rDir.resolve(appPackage.replace('.', '/')).resolve("R.java");
        // Dropping final lets the library R classes below extend each nested class.
        String r = Files.readString(appR).replace("public static final class", "public static class");
        Files.writeString(appR, r);
        List<String> types = new ArrayList<>();
        // Collects type names from the edited text, so "public static class id" yields "id".
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(r);
        while (m.find()) types.add(m.group(1));
        for (String pkg : libPackages) {
            StringBuilder sb = new StringBuilder("package " + pkg + ";\npublic final class R {\n");
            // For library a.b, app c.d and type string, this writes "public static final class
            // string extends c.d.R.string {}", so a.b.R.string.x resolves to the inherited field.
            for (String type : types) sb.append("  public static final class ").append(type).append(" extends ").append(appPackage).append(".R.").append(type).append(" {}\n");
            Path out = rDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.append("}\n").toString());
        }
    }

    static List<Path> classpath(Path file) throws IOException {
        // A missing or blank list file yields an empty list.
        if (!Files.exists(file)) return List.of();
        String text = Files.readString(file).trim();
        if (text.isEmpty()) return List.of();
        // Entries are split on the platform path separator, ':' on Unix.
        return Stream.of(text.split(java.io.File.pathSeparator)).map(Paths::get).collect(Collectors.toList());
    }

    static Path unpack(Path aar, Path into) throws IOException {
        // The folder name is the file name minus a trailing .aar, so two aars with the same file
        // name share one folder.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = into.resolve(name);
        // The .done marker is written only after a full unzip, so an interrupted unpack is deleted
        // and redone on the next run.
        if (Files.exists(dir.resolve(".done"))) return dir;
        deleteTree(dir);
        unzip(Files.newInputStream(aar), dir);
        Files.writeString(dir.resolve(".done"), "");
        return dir;
    }

    static void copyJars(Path dir, Path classes) throws IOException {
        List<Path> jars = new ArrayList<>();
        // Later jars overwrite files at the same path in the class output.
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
            try (Stream<Path> libs = Files.list(dir.resolve("libs"))) {
                libs.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
        }
        for (Path jar : jars) unzip(Files.newInputStream(jar), classes);
    }

    static void unzip(InputStream in, Path dir) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                Path out = dir.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves dir, such as "../x", are skipped.
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    // Parents are created here because a zip need not list directory entries.
                    Files.createDirectories(out.getParent());
                    // Copying from the zip stream reads only the current entry's bytes.
                    Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** Copies a res tree, rewriting what aapt v1 rejects into its documented aapt2 meaning. */
    static void rewriteTree(Path from, Path to) throws IOException {
        // Clearing the destination first keeps files from an earlier run out of the result.
        deleteTree(to);
        if (!Files.isDirectory(from)) return;
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : files.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path out = to.resolve(from.relativize(f).toString());
                Files.createDirectories(out.getParent());
                String folder = f.getParent().getFileName().toString();
                // Non-xml files and anything in a raw folder are copied byte for byte.
                if (!f.toString().endsWith(".xml") || folder.startsWith("raw")) {
                    Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
                    continue;
                }
                String xml = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
                if (folder.startsWith("values")) {
                    xml = ID_TAG.matcher(xml).replaceAll("<item type=\"id\" name=");
                    // Only attrs named android:... lose their format, so <attr
                    // name="android:textColor" format="color"> becomes <attr
                    // name="android:textColor">; quoteReplacement keeps any $ or \ in the tag
                    // literal.
                    xml = ATTR_TAG.matcher(xml).replaceAll(t -> Matcher.quoteReplacement(t.group().contains("name=\"android:")
                            ? t.group().replaceAll("\\s+format=\"[^\"]*\"", "") : t.group()));
                } else {
                    // Outside values folders, each "@id/ reference becomes "@+id/, so the id is
                    // declared where it is used.
                    xml = xml.replace("\"@id/", "\"@+id/");
                }
                Files.writeString(out, xml);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package="..." found anywhere in the manifest text.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> walk = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each directory is empty when it
            // is deleted.
            for (Path p : walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
