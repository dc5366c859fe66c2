/*
 * Prepares resources and R classes so a Maven build can compile and run Robolectric tests. main
 * unpacks the AARs' classes, rewrites each main AAR's res/ into target/aapt/res and runs aapt
 * twice. The first run only shows which resources exist; the committed R ids of those are pinned
 * in a generated public.xml, the second run gives the final table, and the build stops if a pinned
 * id moved. publicFramework must be loaded before filterRes reads it, and filterRes and main both
 * fill the static plusIds set that becomes the generated id declarations.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Android build step for a plain-Maven (no Gradle, no SDK) Android app tested with Robolectric.
 * Run by exec-maven-plugin as a Java single-file program:  java tools/AndroidPrep.java MAIN_AARS TEST_AARS
 * (each argument: a file written by dependency:build-classpath with includeTypes=aar).
 *
 *  1. apt-get installs aapt + android-framework-res if missing (Debian aapt v1, framework API 29).
 *  2. Unpacks every AAR's classes.jar (+ libs/ jars) into target/classes (test-only AARs: target/test-classes),
 *     so the classes are on the Kotlin/Java compile and Surefire class paths.
 *  3. Copies each AAR's res/ to target/aapt/res/NN-name, filtered so aapt v1 + API 29 framework can compile it.
 *  4. Pins the ids of every committed R.java (any R.java under src/main) via a generated values/public.xml,
 *     for the resources that exist and whose type id aapt v1 can give; the other R fields stay as committed.
 *  5. Runs aapt -> target/aapt/resources.ap_ (binary resources for Robolectric) + target/aapt/R.txt.
 *  6. Checks the pinned ids against R.txt, writes R.java for every other library package
 *     (symbols from the AAR's R.txt, values from the final table) to target/generated-sources/aapt.
 *  7. Writes target/test-classes/com/android/tools/test_config.properties for Robolectric.
 */
public class AndroidPrep {
  /**
   * Resource folders with a -vN qualifier above this are dropped by filterRes: values-v31 is
   * skipped, values-v21 is kept.
   */
  static final int FRAMEWORK_API = 29;
  static final String FRAMEWORK_RES = "/usr/share/android-framework-res/framework-res.apk";
  static final String AAPT_NS = "http://schemas.android.com/aapt";

  /**
   * Every path resolves from the working directory at launch, so the program has to run from the
   * project root.
   */
  static final Path base = Paths.get("").toAbsolutePath();
  static final Path target = base.resolve("target");
  static final Path work = target.resolve("aapt");
  static final Path genSrc = target.resolve("generated-sources/aapt");
  static final Path manifest = base.resolve("src/main/AndroidManifest.xml");
  static final Path appRes = base.resolve("src/main/res");
  static final Path appAssets = base.resolve("src/main/assets");

  /**
   * Stays null until main fills it from aapt dump, which has to happen before the first filterRes
   * call.
   */
  static Set<String> publicFramework; // "attr/name", "color/name", ... public in framework-res (API 29)

  public static void main(String[] args) throws Exception {
    long t0 = System.currentTimeMillis();
    List<Path> mainAars = readList(Paths.get(args[0]));
    List<Path> testAars = readList(Paths.get(args[1]));
    // An AAR that is in both lists is treated as main only, so its classes land in target/classes
    // and it is counted once.
    testAars.removeAll(mainAars);
    String aapt = ensureTools();

    unpackClasses(mainAars, target.resolve("classes"));
    unpackClasses(testAars, target.resolve("test-classes"));

    // Both output trees are wiped so resource folders and R files of AARs dropped from the lists
    // do not survive; the class folders are not wiped and rely on unpackClasses' stamp instead.
    deleteTree(work);
    deleteTree(genSrc);
    Files.createDirectories(work);
    publicFramework = frameworkSymbols(aapt);

    // ---- resources of the AARs, filtered for aapt v1 ----
    List<Lib> libs = new ArrayList<>();
    // Sorted, so the generated aapt-compat.xml lists its attrs in the same order on every run.
    Map<String, String> extraAttrs = new TreeMap<>(); // android_X attrs that stand in for post-API-29 android:X
    int n = 0;
    for (Path aar : mainAars) {
      Lib lib = new Lib(aar);
      libs.add(lib);
      if (lib.hasRes) {
        // The counter follows the order of mainAars and only counts AARs with resources, e.g. the
        // third such AAR named core gets res/02-core.
        lib.resDir = work.resolve(String.format("res/%02d-%s", n++, lib.name));
        // Only main AARs get resources copied; test-only AARs contribute classes alone.
        filterRes(lib, extraAttrs);
      }
    }

    // ---- committed R.java files: pin the ids of the resources that exist ----
    Map<String, Map<String, String>> committed = new LinkedHashMap<>(); // package -> "type/name" -> value
    // Every R.java under src/main is parsed, and files declaring the same package merge into one
    // symbol map.
    try (Stream<Path> s = Files.walk(base.resolve("src/main"))) {
      for (Path p : s.filter(p -> p.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
        parseCommittedR(p, committed);
      }
    }
    List<Path> resDirs = new ArrayList<>();
    for (Lib l : libs) if (l.resDir != null) resDirs.add(l.resDir);
    Map<String, String> realNames = resourceNames(appRes, resDirs); // "style/Theme_App" -> "style/Theme.App"
    Path pinDir = work.resolve("res/00-generated");
    Files.createDirectories(pinDir.resolve("values"));
    if (Files.isDirectory(appRes)) try (Stream<Path> s = Files.walk(appRes)) {
      // The library XML was already scanned by filterRes; this adds the app's own @+id names
      // before the ids are declared.
      for (Path p : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) collectPlusIds(Files.readString(p));
    }
    StringBuilder attrs = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    plusIds.forEach(id -> attrs.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n"));
    // Each value is either empty or a format attribute, appended right after the closing quote of
    // the name, e.g. <attr name="android_foo" format="float"/>.
    extraAttrs.forEach((k, v) -> attrs.append("  <attr name=\"").append(k).append('"').append(v).append("/>\n"));
    Files.writeString(pinDir.resolve("values/aapt-compat.xml"), attrs.append("</resources>\n"));

    // A first aapt run tells which resources exist. Only those can be pinned; so can't a committed id whose
    // type id aapt v1 cannot give (it needs 0x7f01 to be attr): such R fields are left as committed.
    Set<String> existing = runAapt(aapt, pinDir, resDirs, work.resolve("probe")).keySet();
    StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    Map<String, String> pinned = new HashMap<>(); // "type/name" -> committed value
    Set<String> unpinned = new TreeSet<>();
    for (Map.Entry<String, Map<String, String>> c : committed.entrySet()) {
      for (Map.Entry<String, String> e : c.getValue().entrySet()) {
        String key = e.getKey(), v = e.getValue();
        // Styleables are arrays with no id of their own to pin; when two packages commit the same
        // type/name, the first one seen wins.
        if (key.startsWith("styleable/") || pinned.containsKey(key)) continue;
        // Long.decode reads hex and decimal alike. Attr/x at 0x7f010003 passes, color/x at
        // 0x7f010003 fails, and attr/x at 0x7f020001 fails, so a value lands in the 0x7f01 type
        // only when the key is an attr.
        boolean typeOk = ((Long.decode(v) & 0xffff0000L) == 0x7f010000L) == key.startsWith("attr/");
        if (!existing.contains(key) || !typeOk) { unpinned.add(c.getKey() + ".R." + key.replace('/', '.')); continue; }
        pinned.put(key, v);
        // R field names hold underscores where the resource name has dots, and public.xml needs
        // the resource name itself.
        String real = realNames.getOrDefault(key, key);
        int slash = real.indexOf('/');
        pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"%s\"/>%n",
            real.substring(0, slash), real.substring(slash + 1), v));
      }
    }
    // Written before the final run, so the second aapt pass gives every pinned resource its
    // committed id.
    Files.writeString(pinDir.resolve("values/public.xml"), pub.append("</resources>\n"));
    Files.write(work.resolve("unpinned-symbols.txt"), unpinned);

    // ---- aapt v1 ----
    Map<String, String> table = runAapt(aapt, pinDir, resDirs, work); // final ids: "type/name" -> value

    // ---- R classes ----
    List<String> errors = new ArrayList<>();
    // Values are compared through normalize, so 0x7f010003 and its decimal form count as the same
    // id.
    for (Map.Entry<String, String> e : pinned.entrySet()) {
      String actual = table.get(e.getKey());
      if (!normalize(actual).equals(normalize(e.getValue())))
        errors.add("R." + e.getKey().replace('/', '.') + " = " + e.getValue() + " but aapt assigned " + actual);
    }
    if (!errors.isEmpty()) {
      errors.forEach(e -> System.err.println("[AndroidPrep] ERROR committed R: " + e));
      // A non-zero exit fails the Maven step, so tests never run against ids that differ from the
      // committed R classes.
      System.exit(1);
    }
    Map<String, Map<String, String>> perPackage = new TreeMap<>();
    Set<String> missing = new TreeSet<>();
    for (Lib l : libs) {
      // An AAR without R.txt, or whose package already has a committed R.java, gets no generated
      // class.
      if (l.rTxt.isEmpty() || committed.containsKey(l.pkg)) continue;
      // AARs sharing a package merge their symbols into one R class.
      Map<String, String> syms = perPackage.computeIfAbsent(l.pkg, k -> new TreeMap<>());
      for (String key : l.rTxt.keySet()) {
        String v = table.get(key);
        if (v == null) missing.add(l.pkg + ".R." + key.replace('/', '.'));
        // A symbol with no resource still gets a field so the class compiles: {} for a styleable
        // array, whose R.txt value starts with a brace, and 0 otherwise.
        syms.put(key, v == null ? (l.rTxt.get(key).startsWith("{") ? "{}" : "0") : v);
      }
    }
    if (!missing.isEmpty()) { // resources only in dropped -v30+ folders, or stale symbols of older dependency versions
      Files.write(work.resolve("missing-symbols.txt"), missing);
      System.out.println("[AndroidPrep] " + missing.size() + " library R symbols have no resource (set to 0), see "
          + base.relativize(work.resolve("missing-symbols.txt")));
    }
    for (Map.Entry<String, Map<String, String>> e : perPackage.entrySet()) writeR(e.getKey(), e.getValue());

    // ---- Robolectric binary-resources config ----
    Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    // The app package comes from the first package="..." in the manifest and becomes Robolectric's
    // custom package.
    String pkg = attr(Files.readString(manifest), "package");
    Files.writeString(cfg, "android_merged_manifest=" + manifest + "\n"
        + "android_resource_apk=" + work.resolve("resources.ap_") + "\n"
        + "android_custom_package=" + pkg + "\n");
    System.out.printf("[AndroidPrep] %d AARs (%d test-only), %d R classes generated, %d ids pinned, %.1fs%n",
        mainAars.size() + testAars.size(), testAars.size(), perPackage.size(), pinned.size(),
        (System.currentTimeMillis() - t0) / 1000.0);
  }

  static Map<String, String> runAapt(String aapt, Path pinDir, List<Path> resDirs, Path out) throws Exception {
    // The pin directory is the first -S; aapt v1 gives earlier resource directories precedence, so
    // the generated XML comes ahead of the app's and the libraries' resources.
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay", "--non-constant-id",
        "-M", manifest.toString(), "-I", FRAMEWORK_RES, "-m", "-J", out.resolve("java").toString(),
        "--output-text-symbols", out.toString(), "-F", out.resolve("resources.ap_").toString(),
        "-S", pinDir.toString()));
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
    if (Files.isDirectory(appAssets)) { cmd.add("-A"); cmd.add(appAssets.toString()); }
    Files.createDirectories(out.resolve("java"));
    run(cmd);
    // The text symbols written by --output-text-symbols into out are what callers use as the
    // resource table.
    return parseRTxt(out.resolve("R.txt"));
  }

  // ------------------------------------------------------------------------------------------
  static class Lib {
    /**
     * pkg is null when the AAR has no manifest; resDir is set by main only when hasRes holds.
     */
    final Path aar; final String name; String pkg; boolean hasRes;
    Map<String, String> rTxt = new LinkedHashMap<>();
    Path resDir;

    Lib(Path aar) throws IOException {
      this.aar = aar;
      this.name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      try (ZipFile z = new ZipFile(aar.toFile())) {
        ZipEntry m = z.getEntry("AndroidManifest.xml");
        pkg = m == null ? null : attr(new String(z.getInputStream(m).readAllBytes(), StandardCharsets.UTF_8), "package");
        ZipEntry r = z.getEntry("R.txt");
        if (r != null) rTxt = parseRTxt(new String(z.getInputStream(r).readAllBytes(), StandardCharsets.UTF_8));
        // True as soon as any file, not just a folder entry, lies under res/.
        hasRes = z.stream().anyMatch(e -> !e.isDirectory() && e.getName().startsWith("res/"));
      }
    }
  }

  static String ensureTools() throws Exception {
    String aapt = "/usr/bin/aapt";
    // Packages are installed only when the aapt binary or the framework resource APK is absent.
    if (!Files.isExecutable(Paths.get(aapt)) || !Files.exists(Paths.get(FRAMEWORK_RES))) {
      System.out.println("[AndroidPrep] installing Debian packages aapt android-framework-res");
      // sudo -n makes the command fail instead of waiting for a password when the build does not
      // run as root.
      List<String> sudo = System.getProperty("user.name").equals("root") ? List.of() : List.of("sudo", "-n");
      List<String> update = new ArrayList<>(sudo); update.addAll(List.of("apt-get", "update", "-qq"));
      List<String> install = new ArrayList<>(sudo);
      install.addAll(List.of("apt-get", "install", "-y", "-qq", "--no-install-recommends", "aapt", "android-framework-res"));
      run(update);
      run(install);
    }
    return aapt;
  }

  /** Extracts classes.jar and libs/*.jar of every AAR into dir (skipped when the AAR list did not change). */
  static void unpackClasses(List<Path> aars, Path dir) throws IOException {
    Path stamp = dir.resolve("META-INF/aar-classes.list");
    String list = aars.stream().map(Path::toString).collect(Collectors.joining("\n"));
    // The stamp holds the AAR paths joined by newlines, so the same list in the same order skips
    // all extraction, while a reordered list extracts again.
    if (Files.exists(stamp) && Files.readString(stamp).equals(list)) return;
    for (Path aar : aars) {
      try (ZipFile z = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(z.entries())) {
          String nm = e.getName();
          if (nm.equals("classes.jar") || (nm.startsWith("libs/") && nm.endsWith(".jar"))) {
            try (ZipInputStream jar = new ZipInputStream(z.getInputStream(e))) {
              for (ZipEntry je; (je = jar.getNextEntry()) != null; ) {
                // Each jar's own manifest is skipped, so the jars do not overwrite one another's
                // in the shared output tree.
                if (je.isDirectory() || je.getName().equals("META-INF/MANIFEST.MF")) continue;
                Path out = dir.resolve(je.getName()).normalize();
                // An entry whose normalized path would leave dir is not written.
                if (!out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                // A class found in more than one jar ends up as the copy from the last AAR in the
                // list.
                Files.copy(jar, out, StandardCopyOption.REPLACE_EXISTING);
              }
            }
          }
        }
      }
    }
    Files.createDirectories(stamp.getParent());
    // The stamp is written only after every AAR has been extracted, so an interrupted run extracts
    // again next time.
    Files.writeString(stamp, list);
  }

  // ------------------------------------------------------------------------------------------
  // resource filtering
  static final Set<String> plusIds = new TreeSet<>(); // every @+id/x: aapt v1 cannot forward-reference them
  /**
   * Dots are allowed in the id name, matching names aapt accepts in @+id references.
   */
  static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");

  static void collectPlusIds(String xml) {
    Matcher m = PLUS_ID.matcher(xml);
    while (m.find()) plusIds.add(m.group(1));
  }

  /**
   * Matches values-v31 or values-night-v31 alike, since the version only has to be followed by a
   * hyphen or the end of the folder name.
   */
  static final Pattern VERSION_QUALIFIER = Pattern.compile("-v(\\d+)(?:-|$)");
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(?:/>|>\\s*</id>)");
  static final Pattern ANDROID_ATTR_DECL = Pattern.compile("<attr\\b([^>]*?)name=\"android:([A-Za-z0-9_]+)\"([^>]*?)(/?)>");
  /**
   * For example <dimen name="x">50%p</dimen> becomes a dimen item with format fraction holding
   * 50%p.
   */
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
  static final Pattern FORMAT = Pattern.compile("\\s*format=\"([^\"]*)\"");
  static final Pattern ANDROID_ITEM = Pattern.compile("<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(?:/>|>.*?</item>)", Pattern.DOTALL);
  static final Pattern ANDROID_XML_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");

  static void filterRes(Lib lib, Map<String, String> extraAttrs) throws Exception {
    Map<String, String> files = new TreeMap<>();
    try (ZipFile z = new ZipFile(lib.aar.toFile())) {
      for (ZipEntry e : Collections.list(z.entries())) {
        String nm = e.getName();
        // Only files of the form res/folder/file are taken; nested paths are skipped.
        if (e.isDirectory() || !nm.startsWith("res/") || nm.split("/").length != 3) continue;
        Matcher v = VERSION_QUALIFIER.matcher(nm.split("/")[1]);
        if (v.find() && Integer.parseInt(v.group(1)) > FRAMEWORK_API) continue; // values-v31, color-v31, ...
        Path out = lib.resDir.resolve(nm.substring(4));
        Files.createDirectories(out.getParent());
        // XML is held in memory for rewriting; any other resource file is copied unchanged. The
        // substring drops the leading res/.
        if (nm.endsWith(".xml")) files.put(nm.substring(4), new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
        else Files.copy(z.getInputStream(e), out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
    // aapt2 <macro> (material >= 1.8): inline them
    Map<String, String> macros = new HashMap<>();
    // Macros are gathered only from this AAR's values files and removed from them before any
    // reference is replaced.
    for (Map.Entry<String, String> f : files.entrySet()) {
      if (!f.getKey().startsWith("values")) continue;
      Matcher m = MACRO.matcher(f.getValue());
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
      f.setValue(m.replaceAll(""));
    }
    for (Map.Entry<String, String> f : files.entrySet()) {
      String s = f.getValue();
      // Up to ten passes let a macro whose body names another macro resolve; a reference to an
      // unknown macro stays as written.
      for (int i = 0; i < 10 && s.contains("@macro/"); i++)
        s = MACRO_REF.matcher(s).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
      if (f.getKey().startsWith("values")) {
        s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>"); // aapt v1 knows no <id> tag
        s = FRACTION_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
        s = ANDROID_ATTR_DECL.matcher(s).replaceAll(r -> {
          String rest = r.group(1) + r.group(3);
          Matcher fm = FORMAT.matcher(rest);
          String format = fm.find() ? fm.group(1) : null;
          rest = FORMAT.matcher(rest).replaceAll(""); // aapt v1: android:X may not be redefined with a format
          if (publicFramework.contains("attr/" + r.group(2)))
            return Matcher.quoteReplacement("<attr" + rest + "name=\"android:" + r.group(2) + "\"" + r.group(4) + ">");
          // attr newer than API 29 (e.g. android:lStar): use a local attr android_X, so that the styleable keeps
          // its R field (R.styleable.Foo_android_X), it just never matches a value.
          extraAttrs.put("android_" + r.group(2), format == null ? "" : " format=\"" + format + "\"");
          return Matcher.quoteReplacement("<attr" + rest + "name=\"android_" + r.group(2) + "\"" + r.group(4) + ">");
        });
        // A style item setting a framework attr that is not public at API 29 is removed entirely.
        s = ANDROID_ITEM.matcher(s).replaceAll(r ->
            publicFramework.contains("attr/" + r.group(1)) ? Matcher.quoteReplacement(r.group()) : "");
      } else {
        // Outside values files, an android:X attribute is dropped from the element when X is not a
        // public framework attr.
        s = ANDROID_XML_ATTR.matcher(s).replaceAll(r ->
            publicFramework.contains("attr/" + r.group(1)) ? Matcher.quoteReplacement(r.group()) : "");
      }
      // Ids are gathered after rewriting, so ids that only appear once macros are inlined are
      // declared too.
      collectPlusIds(s);
      // Files using the aapt namespace are written by extractInlineXml instead, with their inline
      // children split into separate files.
      if (s.contains(AAPT_NS)) { extractInlineXml(lib.resDir, f.getKey(), s); continue; }
      Files.writeString(lib.resDir.resolve(f.getKey()), s);
    }
  }

  /** aapt2's inline <aapt:attr name="android:x"><child/></aapt:attr>: move child to its own file, reference it. */
  static void extractInlineXml(Path resDir, String relPath, String xml) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    // For drawable-v21/foo.xml, dir is drawable-v21, type is drawable and baseName is foo.
    String dir = relPath.substring(0, relPath.indexOf('/'));
    String type = dir.contains("-") ? dir.substring(0, dir.indexOf('-')) : dir;
    String baseName = relPath.substring(relPath.indexOf('/') + 1).replaceFirst("\\.xml$", "");
    // A one-slot array, so the recursion shares one counter and names stay unique within the file:
    // foo__aapt_0, foo__aapt_1, and so on.
    int[] counter = {0};
    extract(doc, resDir, dir, type, baseName, counter, doc.getDocumentElement());
    write(doc, resDir.resolve(relPath));
  }

  static void extract(Document doc, Path resDir, String dir, String type, String baseName, int[] counter, Element root)
      throws Exception {
    NodeList all = doc.getElementsByTagNameNS(AAPT_NS, "attr");
    // The node list is queried again after each removal, so the loop always handles the first
    // remaining inline element until none are left.
    while (all.getLength() > 0) {
      Element inl = (Element) all.item(0);
      Element child = null;
      for (Node c = inl.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element) { child = (Element) c; break; }
      String name = baseName + "__aapt_" + counter[0]++;
      Document sub = doc.getImplementation().createDocument(null, null, null);
      Element subRoot = (Element) sub.importNode(child, true);
      sub.appendChild(subRoot);
      // The new file's root gets the original root's xmlns declarations, so prefixes used inside
      // the moved child still resolve.
      NamedNodeMap rootAttrs = root.getAttributes(); // carry over xmlns:* declarations
      for (int i = 0; i < rootAttrs.getLength(); i++) {
        Attr a = (Attr) rootAttrs.item(i);
        if ("http://www.w3.org/2000/xmlns/".equals(a.getNamespaceURI()) && !subRoot.hasAttribute(a.getName()))
          subRoot.setAttributeNS(a.getNamespaceURI(), a.getName(), a.getValue());
      }
      // Inline elements nested inside the moved child are extracted before that child's file is
      // written.
      extract(sub, resDir, dir, type, baseName, counter, subRoot);
      write(sub, resDir.resolve(dir + "/" + name + ".xml"));
      Element parent = (Element) inl.getParentNode();
      String qname = inl.getAttribute("name");
      String prefix = qname.contains(":") ? qname.substring(0, qname.indexOf(':')) : null;
      // The attribute takes the name of the inline element and points at the new file, e.g.
      // android:drawable="@drawable/foo__aapt_0", with its prefix resolved against the parent's
      // namespaces.
      parent.setAttributeNS(prefix == null ? null : parent.lookupNamespaceURI(prefix), qname, "@" + type + "/" + name);
      parent.removeChild(inl);
      all = doc.getElementsByTagNameNS(AAPT_NS, "attr");
    }
  }

  static void write(Document doc, Path out) throws Exception {
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
    Files.createDirectories(out.getParent());
    try (OutputStream os = Files.newOutputStream(out)) { t.transform(new DOMSource(doc), new StreamResult(os)); }
  }

  static Set<String> frameworkSymbols(String aapt) throws Exception {
    Process p = new ProcessBuilder(aapt, "dump", "resources", FRAMEWORK_RES).redirectErrorStream(true).start();
    Set<String> out = new HashSet<>();
    // Only spec lines with this flags value are kept; their type/name pairs make up the public
    // set.
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z-]+/[A-Za-z0-9_.]+): flags=0x40000000");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      for (String line; (line = r.readLine()) != null; ) {
        Matcher m = spec.matcher(line);
        if (m.find()) out.add(m.group(1));
      }
    }
    // A failed dump or an empty set stops the build, since filterRes would otherwise remove every
    // android: attribute.
    if (p.waitFor() != 0 || out.isEmpty()) throw new IllegalStateException("aapt dump resources " + FRAMEWORK_RES + " failed");
    return out;
  }

  /** Maps "type/name_with_underscores" to the real resource name ("style/Theme.App") for names with dots. */
  static Map<String, String> resourceNames(Path appRes, List<Path> libRes) throws IOException {
    Map<String, String> out = new HashMap<>();
    // Only names that contain a dot are captured; a type="..." attribute, as on <item>, overrides
    // the tag name as the type.
    Pattern p = Pattern.compile("<(style|item|string|color|dimen|integer|bool|attr|array|string-array|integer-array|plurals|drawable|declare-styleable)\\b[^>]*?\\bname=\"([^\"]+\\.[^\"]*)\"(?:[^>]*?type=\"([a-z]+)\")?");
    List<Path> dirs = new ArrayList<>(libRes);
    // The app's folder goes first, and putIfAbsent keeps the first name found for a key.
    if (Files.isDirectory(appRes)) dirs.add(0, appRes);
    for (Path d : dirs) {
      try (Stream<Path> s = Files.walk(d)) {
        for (Path f : s.filter(x -> x.getParent().getFileName().toString().startsWith("values") && x.toString().endsWith(".xml")).collect(Collectors.toList())) {
          Matcher m = p.matcher(Files.readString(f));
          while (m.find()) {
            // For example <string-array name="a.b"> maps array/a_b to array/a.b.
            String type = m.group(3) != null ? m.group(3) : m.group(1).replace("string-array", "array").replace("integer-array", "array");
            out.putIfAbsent(type + "/" + m.group(2).replace('.', '_'), type + "/" + m.group(2));
          }
        }
      }
    }
    return out;
  }

  // ------------------------------------------------------------------------------------------
  // R classes
  static final Pattern R_CLASS = Pattern.compile("\\bclass\\s+(\\w+)");
  static final Pattern R_INT = Pattern.compile("\\bint\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|-?\\d+)\\s*;");
  static final Pattern R_ARRAY = Pattern.compile("\\bint\\s*\\[\\]\\s*(\\w+)\\s*=\\s*\\{([^}]*)\\}\\s*;");

  static void parseCommittedR(Path file, Map<String, Map<String, String>> out) throws IOException {
    String src = Files.readString(file);
    Matcher pm = Pattern.compile("^\\s*package\\s+([\\w.]+)\\s*;", Pattern.MULTILINE).matcher(src);
    if (!pm.find()) return;
    Map<String, String> syms = out.computeIfAbsent(pm.group(1), k -> new LinkedHashMap<>());
    Matcher cm = R_CLASS.matcher(src);
    List<int[]> spans = new ArrayList<>(); List<String> types = new ArrayList<>();
    // Every class keyword marks the start of a section; the loop begins at the second, so the
    // outer class R's own span is skipped.
    while (cm.find()) { spans.add(new int[]{cm.start()}); types.add(cm.group(1)); }
    for (int i = 1; i < spans.size(); i++) {
      // Each nested class body runs up to the next class keyword or the end of the file.
      int end = i + 1 < spans.size() ? spans.get(i + 1)[0] : src.length();
      String body = src.substring(spans.get(i)[0], end), type = types.get(i);
      Matcher am = R_ARRAY.matcher(body);
      while (am.find()) syms.put(type + "/" + am.group(1), "{" + am.group(2).trim() + "}");
      Matcher im = R_INT.matcher(body);
      while (im.find()) syms.put(type + "/" + im.group(1), im.group(2));
    }
  }

  static Map<String, String> parseRTxt(Path p) throws IOException { return parseRTxt(Files.readString(p)); }

  static Map<String, String> parseRTxt(String text) {
    Map<String, String> out = new LinkedHashMap<>();
    for (String line : text.split("\n")) {
      // R.txt lines have the form kind type name value. The limit of four keeps an array value
      // whole, e.g. int[] styleable Foo { 0x7f010001, 0x7f010002 } gives styleable/Foo with the
      // brace list as its value.
      String[] t = line.trim().split("\\s+", 4);
      if (t.length == 4) out.put(t[1] + "/" + t[2], t[3].trim());
    }
    return out;
  }

  static String normalize(String v) {
    v = v.trim();
    // Arrays are compared element by element, e.g. "{ 0x10, 16 }" normalizes to {16,16}.
    if (v.startsWith("{")) {
      String inner = v.substring(1, v.length() - 1).trim();
      if (inner.isEmpty()) return "{}";
      return Arrays.stream(inner.split(",")).map(AndroidPrep::normalize).collect(Collectors.joining(",", "{", "}"));
    }
    return Long.toString(v.startsWith("0x") || v.startsWith("0X") ? Long.parseLong(v.substring(2), 16) : Long.parseLong(v));
  }

  static void writeR(String pkg, Map<String, String> syms) throws IOException {
    // Sorted, so the nested classes come out in type order and the generated file does not change
    // between runs.
    Map<String, StringBuilder> byType = new TreeMap<>();
    for (Map.Entry<String, String> e : syms.entrySet()) {
      String[] tn = e.getKey().split("/", 2);
      StringBuilder b = byType.computeIfAbsent(tn[0], k -> new StringBuilder());
      String v = e.getValue();
      // Fields are written static but not final.
      if (v.startsWith("{")) b.append("    public static int[] ").append(tn[1]).append(" = ").append(v).append(";\n");
      else b.append("    public static int ").append(tn[1]).append(" = ").append(v).append(";\n");
    }
    StringBuilder src = new StringBuilder("/* Generated by tools/AndroidPrep.java from aapt R.txt. */\npackage " + pkg
        + ";\n\npublic final class R {\n  private R() {}\n");
    byType.forEach((t, b) -> src.append("  public static final class ").append(t).append(" {\n    private ").append(t)
        .append("() {}\n").append(b).append("  }\n"));
    src.append("}\n");
    Path out = genSrc.resolve(pkg.replace('.', '/') + "/R.java");
    Files.createDirectories(out.getParent());
    Files.writeString(out, src);
  }

  // ------------------------------------------------------------------------------------------
  static List<Path> readList(Path p) throws IOException {
    String s = Files.readString(p).trim();
    if (s.isEmpty()) return new ArrayList<>();
    // The file holds paths joined by the platform path separator. An empty file gives an empty
    // list, and the list is mutable so main can call removeAll on it.
    return Arrays.stream(s.split(File.pathSeparator)).map(Paths::get).collect(Collectors.toCollection(ArrayList::new));
  }

  static String attr(String xml, String name) {
    // Returns the value of the first name="..." preceded by whitespace, or null when there is
    // none.
    Matcher m = Pattern.compile("\\s" + name + "\\s*=\\s*\"([^\"]*)\"").matcher(xml);
    return m.find() ? m.group(1) : null;
  }

  static void run(List<String> cmd) throws Exception {
    ProcessBuilder pb = new ProcessBuilder(cmd).inheritIO();
    // Tells apt-get not to ask questions, and inheritIO shows the command's output in the build
    // log.
    pb.environment().put("DEBIAN_FRONTEND", "noninteractive");
    int rc = pb.start().waitFor();
    if (rc != 0) throw new IllegalStateException("command failed (exit " + rc + "): " + String.join(" ", cmd));
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order puts children before their parent directories, so each directory is already
      // empty when it is deleted.
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
