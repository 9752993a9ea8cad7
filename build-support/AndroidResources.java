import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Run by Maven (exec-maven-plugin, phase generate-sources) as a single-file Java program, after
 * maven-dependency-plugin has copied every AAR into target/aars/main (compile scope) and
 * target/aars/all (all scopes), in repository layout.
 *
 * 1. unpacks each AAR once and puts its classes.jar (and libs/*.jar) on the class path: compile-scope
 *    ones into target/classes, test-only ones into target/test-classes;
 * 2. compiles src/main/res and the compile-scope AARs' res/ with Debian's aapt2 (package aapt), links
 *    them with src/main/assets against Debian's framework-res.apk into target/app.ap_ and writes R.java for the app package
 *    and for every library package that declares resources (--extra-packages);
 * 3. writes com/android/tools/test_config.properties, which Robolectric reads from the class path.
 *
 * Usage: java build-support/AndroidResources.java <basedir> <minSdk> <targetSdk> <android-all jar>
 */
public class AndroidResources {
  static final Path FRAMEWORK = Path.of("/usr/share/android-framework-res/framework-res.apk");
  static final int FRAMEWORK_API = 29;
  static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");
  /** Packages of the project (and of its stand-ins) whose code imports an R class of its own. */
  static final List<String> OWN_PACKAGES = List.of("com.bradalia.lib", "com.minotia.xcmapamap", "com.minotia.xcmapgoogle",
      "com.lanlatia.android", "com.lanlatia.android.ui", "com.zhihu.matisse");
  /** The hand-written R classes of the first commit: copies of aapt2's R, read only for the ids they pin. */
  static final List<String> R_FILES = List.of("com/xc/august/smart/R.java", "com/bradalia/lib/R.java",
      "com/minotia/xcmapamap/R.java", "com/minotia/xcmapgoogle/R.java");
  static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>\\s*");

  public static void main(String[] args) throws Exception {
    Path base = Path.of(args[0]).toAbsolutePath().normalize();
    String minSdk = args.length > 1 ? args[1] : "24";
    String targetSdk = args.length > 2 ? args[2] : "35";
    Path androidAll = Path.of(args[3]);
    Path t = base.resolve("target");
    if (!Files.isRegularFile(FRAMEWORK)) {
      throw new IllegalStateException(FRAMEWORK + " missing: apt-get install aapt android-framework-res");
    }
    Path all = t.resolve("aars/all"), main = t.resolve("aars/main"), unpacked = t.resolve("aars/unpacked");
    Path flat = t.resolve("aars/flat");
    Files.createDirectories(flat);

    // 1. unpack, classes onto the class path
    for (Path aar : list(all)) {
      Path rel = all.relativize(aar.getParent());
      Path dir = unpacked.resolve(rel);
      Path done = dir.resolve(".done");
      if (Files.exists(done) && Files.getLastModifiedTime(done).compareTo(Files.getLastModifiedTime(aar)) >= 0) {
        continue;
      }
      deleteTree(dir);
      Files.createDirectories(dir);
      unzip(aar, dir, n -> n.equals("classes.jar") || n.startsWith("libs/") || n.startsWith("res/")
          || n.equals("AndroidManifest.xml") || n.equals("R.txt"));
      Path dest = Files.exists(main.resolve(rel)) ? t.resolve("classes") : t.resolve("test-classes");
      List<Path> jars = new ArrayList<>();
      jars.add(dir.resolve("classes.jar"));
      if (Files.isDirectory(dir.resolve("libs"))) {
        try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
          s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
        }
      }
      for (Path jar : jars) {
        if (Files.exists(jar)) {
          // keep META-INF/*.kotlin_module: kotlinc finds top-level functions (setContent, Text, ...) through them
          unzip(jar, dest, n -> !n.startsWith("META-INF/") || n.endsWith(".kotlin_module"));
        }
      }
      if (Files.isDirectory(dir.resolve("res"))) {
        dropNewerThanFramework(dir.resolve("res"));
        expandMacros(dir.resolve("res"));
        Path out = flat.resolve(rel.toString().replace('/', '_') + ".zip");
        run("aapt2", "compile", "--dir", dir.resolve("res").toString(), "-o", out.toString());
      }
      Files.writeString(done, "");
    }

    // 2. link: libraries as overlays (in a stable order), the app's own resources last (they win)
    Path appFlat = flat.resolve("app.zip");
    Files.deleteIfExists(appFlat);
    run("aapt2", "compile", "--dir", base.resolve("src/main/res").toString(), "-o", appFlat.toString());
    List<String> cmd = new ArrayList<>(List.of("aapt2", "link", "-I", FRAMEWORK.toString(),
        "--manifest", base.resolve("src/main/AndroidManifest.xml").toString(),
        "--min-sdk-version", minSdk, "--target-sdk-version", targetSdk, "--auto-add-overlay",
        "--no-version-vectors", "-o", t.resolve("app.ap_").toString()));
    Path assets = base.resolve("src/main/assets");
    if (Files.isDirectory(assets)) {
      cmd.add("-A");
      cmd.add(assets.toString());
    }
    Path extra = frameworkSupplement(base, t, androidAll);
    if (extra != null) {
      cmd.add(2, "-I");
      cmd.add(3, extra.toString());
    }
    TreeSet<String> packages = new TreeSet<>();
    for (Path aar : list(main)) {
      Path dir = unpacked.resolve(main.relativize(aar.getParent()));
      Path f = flat.resolve(main.relativize(aar.getParent()).toString().replace('/', '_') + ".zip");
      if (Files.exists(f)) {
        cmd.add("-R");
        cmd.add(f.toString());
      }
      Path rtxt = dir.resolve("R.txt");
      if (Files.exists(rtxt) && Files.size(rtxt) > 0) { // the library has its own R class
        packages.add(packageOf(dir.resolve("AndroidManifest.xml")));
      }
    }
    cmd.add("-R");
    cmd.add(appFlat.toString());
    Path r = t.resolve("generated-sources/r");
    deleteTree(r);
    Files.createDirectories(r);
    packages.addAll(OWN_PACKAGES);
    Path stable = stableIds(base, t, packageOf(base.resolve("src/main/AndroidManifest.xml")));
    cmd.add("--stable-ids");
    cmd.add(stable.toString());
    cmd.add("--java");
    cmd.add(r.toString());
    if (!packages.isEmpty()) {
      cmd.add("--extra-packages");
      cmd.add(String.join(":", packages));
    }
    System.out.println("[android-resources] aapt2 link: " + cmd.stream().filter("-R"::equals).count() + " resource sets");
    run(cmd.toArray(new String[0]));

    // 3. Robolectric's build-system properties
    Path props = t.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(props.getParent());
    Files.writeString(props, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
        + "android_resource_apk=" + t.resolve("app.ap_") + "\n"
        + "android_custom_package=" + packageOf(base.resolve("src/main/AndroidManifest.xml")) + "\n");
    System.out.println("[android-resources] " + packages.size() + " library R classes, " + t.resolve("app.ap_"));
  }

  /**
   * Keeps the resource ids that the first commit's R files give: one line "pkg:type/name = 0x7f......" per id
   * for aapt2 link --stable-ids. An id given twice, or a value given to two names, is pinned once.
   */
  static Path stableIds(Path base, Path t, String pkg) throws IOException {
    Pattern cls = Pattern.compile("class\\s+(\\w+)\\s*\\{");
    Pattern field = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
    Map<String, Long> ids = new TreeMap<>();
    TreeSet<Long> values = new TreeSet<>();
    for (String f : R_FILES) {
      Path src = base.resolve("src/main/java").resolve(f);
      if (!Files.exists(src)) {
        continue;
      }
      String type = null;
      for (String line : Files.readAllLines(src, StandardCharsets.UTF_8)) {
        Matcher c = cls.matcher(line);
        if (c.find() && !c.group(1).equals("R")) {
          type = c.group(1);
          continue;
        }
        Matcher m = field.matcher(line);
        if (type == null || type.equals("styleable") || !m.find()) {
          continue;
        }
        String v = m.group(2);
        long id = v.startsWith("0x") ? Long.parseLong(v.substring(2), 16) : Long.parseLong(v);
        String key = pkg + ":" + type + "/" + m.group(1);
        if (!ids.containsKey(key) && values.add(id)) {
          ids.put(key, id);
        }
      }
    }
    StringBuilder out = new StringBuilder();
    ids.forEach((k, v) -> out.append(k).append(" = ").append(String.format("0x%08x", v)).append('\n'));
    Path file = t.resolve("aars/stable-ids.txt");
    Files.writeString(file, out);
    return file;
  }

  /**
   * Attributes of the android package newer than Debian's framework-res.apk (API 29), like android:lStar
   * (API 31) in androidx.core's styleables, make aapt2 link fail. Build a second, tiny "android" package
   * (aapt -x gives it package id 0x01) that declares each such attribute the resources use, with its real
   * id read from android-all's android.R$attr, and pass it as a second -I.
   */
  static Path frameworkSupplement(Path base, Path t, Path androidAll) throws Exception {
    Process dump = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK.toString()).redirectErrorStream(true).start();
    String fw = new String(dump.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    dump.waitFor();
    TreeSet<String> known = new TreeSet<>();
    Matcher k = Pattern.compile("android:attr/(\\w+)").matcher(fw);
    while (k.find()) {
      known.add(k.group(1));
    }
    Map<String, Integer> ids = new TreeMap<>();
    try (java.net.URLClassLoader cl = new java.net.URLClassLoader(new java.net.URL[] {androidAll.toUri().toURL()}, null)) {
      for (java.lang.reflect.Field f : Class.forName("android.R$attr", true, cl).getFields()) {
        ids.put(f.getName(), f.getInt(null));
      }
    }
    TreeSet<String> used = new TreeSet<>();
    Pattern ref = Pattern.compile("android:(?:attr/)?(\\w+)");
    List<Path> dirs = new ArrayList<>(List.of(base.resolve("src/main/res")));
    dirs.add(t.resolve("aars/unpacked"));
    for (Path d : dirs) {
      try (Stream<Path> s = Files.walk(d)) {
        for (Path p : s.filter(x -> x.toString().endsWith(".xml") && x.toString().contains("/res/")).collect(Collectors.toList())) {
          Matcher m = ref.matcher(Files.readString(p, StandardCharsets.UTF_8));
          while (m.find()) {
            used.add(m.group(1));
          }
        }
      }
    }
    StringBuilder attrs = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
    int n = 0;
    for (String name : used) {
      if (!known.contains(name) && ids.containsKey(name)) {
        attrs.append("  <attr name=\"").append(name).append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
        pub.append("  <public type=\"attr\" name=\"").append(name).append("\" id=\"").append(String.format("0x%08x", ids.get(name))).append("\"/>\n");
        n++;
      }
    }
    if (n == 0) {
      return null;
    }
    Path dir = t.resolve("aars/android-supplement");
    deleteTree(dir);
    Files.createDirectories(dir.resolve("res/values"));
    Files.writeString(dir.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
    Files.writeString(dir.resolve("res/values/attrs.xml"), attrs.append("</resources>\n"));
    Files.writeString(dir.resolve("res/values/public.xml"), pub.append("</resources>\n"));
    Path apk = dir.resolve("android-supplement.apk");
    run("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(), "-S", dir.resolve("res").toString(), "-F", apk.toString());
    System.out.println("[android-resources] " + n + " android attributes newer than framework-res.apk declared in " + apk);
    return apk;
  }

  /**
   * Debian's framework-res.apk is API 29: folders for newer API levels (values-v31, ...) refer to
   * framework resources it lacks. Drop them; Robolectric then uses the older variants.
   */
  static void dropNewerThanFramework(Path res) throws IOException {
    Pattern v = Pattern.compile("-v(\\d+)(?:$|-)");
    try (Stream<Path> s = Files.list(res)) {
      for (Path d : s.collect(Collectors.toList())) {
        Matcher m = v.matcher(d.getFileName().toString());
        if (m.find() && Integer.parseInt(m.group(1)) > FRAMEWORK_API) {
          deleteTree(d);
        }
      }
    }
  }

  /** aapt2 of Android 10 predates <macro>: inline each macro where it is used, then drop it. */
  static void expandMacros(Path res) throws IOException {
    Map<String, String> macros = new TreeMap<>();
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(res)) {
      xmls = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    for (Path p : xmls) {
      String x = Files.readString(p, StandardCharsets.UTF_8);
      if (x.contains("<macro ")) {
        Matcher m = MACRO.matcher(x);
        while (m.find()) {
          macros.put(m.group(1), m.group(2).trim());
        }
        Files.writeString(p, MACRO.matcher(x).replaceAll(""), StandardCharsets.UTF_8);
      }
    }
    if (macros.isEmpty()) {
      return;
    }
    Pattern ref = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    for (Path p : xmls) {
      String x = Files.readString(p, StandardCharsets.UTF_8);
      if (!x.contains("@macro/")) {
        continue;
      }
      for (int i = 0; i < 5 && x.contains("@macro/"); i++) { // macros may refer to macros
        x = ref.matcher(x).replaceAll(mr -> Matcher.quoteReplacement(macros.getOrDefault(mr.group(1), mr.group())));
      }
      Files.writeString(p, x, StandardCharsets.UTF_8);
    }
  }

  static List<Path> list(Path dir) throws IOException {
    if (!Files.isDirectory(dir)) {
      return List.of();
    }
    try (Stream<Path> s = Files.walk(dir)) {
      return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
  }

  static String packageOf(Path manifest) throws IOException {
    Matcher m = PACKAGE.matcher(Files.readString(manifest));
    if (!m.find()) {
      throw new IllegalStateException("no package in " + manifest);
    }
    return m.group(1);
  }

  interface NameFilter { boolean accept(String name); }

  static void unzip(Path zip, Path dest, NameFilter filter) throws IOException {
    try (InputStream in = Files.newInputStream(zip); ZipInputStream z = new ZipInputStream(in)) {
      for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
        if (e.isDirectory() || !filter.accept(e.getName())) {
          continue;
        }
        Path out = dest.resolve(e.getName()).normalize();
        if (!out.startsWith(dest)) {
          throw new IOException("bad entry " + e.getName());
        }
        Files.createDirectories(out.getParent());
        Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) {
      return;
    }
    try (Stream<Path> s = Files.walk(dir)) {
      for (Path p : s.sorted((a, b) -> b.compareTo(a)).collect(Collectors.toList())) {
        Files.delete(p);
      }
    }
  }

  static void run(String... cmd) throws IOException, InterruptedException {
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) {
      throw new IllegalStateException("failed (" + p.exitValue() + "): " + String.join(" ", cmd));
    }
  }
}
