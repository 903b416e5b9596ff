/*
 * Prepares dependencies and resources for the build in one of two modes, chosen by the first
 * argument. jetify loads the jetifier library by reflection and builds one processor from its
 * default config. It then rewrites each AAR to a .jetified copy and moves that copy over the
 * original. publicXml maps what res defines by R field key and walks each nested class in R.java's
 * text. It writes public.xml, pinning resources at R's numbers, and an ids.xml that declares every
 * R id.
 */
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.regex.*;

/**
 * Build helpers run by build/prepare.sh.
 * <ul>
 * <li>{@code jetify <aar>...}: rewrites support-library AARs to androidx in place (jetifier).</li>
 * <li>{@code public <R.java> <res dir> <out dir>}: writes public.xml, pinning every resource that res defines
 * at the number R.java gives it, and ids.xml, declaring every id of R.java, so the table aapt makes matches R.</li>
 * </ul>
 */
public class Tools {
    public static void main(String[] args) throws Exception {
        // Any first argument other than jetify selects publicXml, which reads args 1 to 3; with
        // fewer arguments this throws ArrayIndexOutOfBoundsException.
        if (args[0].equals("jetify")) jetify(Arrays.copyOfRange(args, 1, args.length));
        else publicXml(new File(args[1]), new File(args[2]), new File(args[3]));
    }

    static void jetify(String[] aars) throws Exception {
        Class<?> processor = Class.forName("com.android.tools.build.jetifier.processor.Processor");
        Class<?> config = Class.forName("com.android.tools.build.jetifier.core.config.Config");
        Class<?> parser = Class.forName("com.android.tools.build.jetifier.core.config.ConfigParser");
        Class<?> mapping = Class.forName("com.android.tools.build.jetifier.processor.FileMapping");
        Object cfg = parser.getMethod("loadDefaultConfig").invoke(parser.getField("INSTANCE").get(null));
        Object companion = processor.getField("Companion").get(null);
        Class<?> policy = Class.forName("com.android.tools.build.jetifier.processor.TimestampsPolicy");
        Object p = companion.getClass().getMethod("createProcessor4$default", companion.getClass(), config, boolean.class,
                boolean.class, boolean.class, boolean.class, boolean.class, String.class, policy, int.class, Object.class)
                .invoke(null, companion, cfg, false, false, false, false, false, null, null, 254, null);
        for (String aar : aars) {
            File in = new File(aar), out = new File(aar + ".jetified");
            Object m = mapping.getConstructor(File.class, File.class).newInstance(in, out);
            processor.getMethod("transform2", Set.class, boolean.class, boolean.class).invoke(p, Set.of(m), true, false);
            // The output takes the input's name. If the transform throws, this line is never
            // reached and the original AAR is left as it was.
            Files.move(out.toPath(), in.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * These are the R classes whose fields get public entries. Attrs are pinned only through
     * styleable arrays, and types outside this list get no entries.
     */
    static final List<String> PINNED = List.of("array", "color", "dimen", "drawable", "id", "integer", "layout", "mipmap", "string", "style");

    static void publicXml(File rJava, File res, File out) throws Exception {
        String src = Files.readString(rJava.toPath());
        Map<String, String> defined = definedNames(res);
        StringBuilder pub = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        StringBuilder ids = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        // The lazy body stops at the first newline followed by four spaces and a brace, which is
        // where a nested class of R.java closes. DOTALL lets the body span lines.
        Matcher cls = Pattern.compile("public static final class (\\w+) \\{(.*?)\\n    }", Pattern.DOTALL).matcher(src);
        Pattern field = Pattern.compile("public static int (\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+);");
        while (cls.find()) {
            String type = cls.group(1);
            if (type.equals("styleable")) {
                pinStyleableAttrs(cls.group(2), defined, pub);
                continue;
            }
            if (!PINNED.contains(type)) continue;
            Matcher f = field.matcher(cls.group(2));
            while (f.find()) {
                // Long.decode takes both the 0x form and plain decimal; 0x7f0b0012 is written back
                // below as id="0x7f0b0012".
                long id = Long.decode(f.group(2));
                String name = f.group(1);
                // Every id field is declared in ids.xml whether or not res defines it, and ids are
                // pinned under their R name with no lookup.
                if (type.equals("id")) ids.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
                String resName = type.equals("id") ? name : defined.get(type + "/" + name);
                // Other types are pinned only when res defines them; a field with no entry in the
                // map is skipped.
                if (resName == null) continue;
                pub.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, resName, id));
            }
        }
        out.mkdirs();
        Files.writeString(new File(out, "public.xml").toPath(), pub.append("</resources>\n"));
        Files.writeString(new File(out, "ids.xml").toPath(), ids.append("</resources>\n"));
    }

    /** The attrs of the int[] arrays in R.styleable go at the numbers those arrays hold. */
    static void pinStyleableAttrs(String body, Map<String, String> defined, StringBuilder pub) {
        Matcher arr = Pattern.compile("public static int\\[] (\\w+)\\s*=\\s*\\{([^}]*)}").matcher(body);
        while (arr.find()) {
            String group = arr.group(1);
            String[] values = arr.group(2).split(",");
            Matcher idx = Pattern.compile("public static int " + group + "_(\\w+)\\s*=\\s*(\\d+);").matcher(body);
            while (idx.find()) {
                String attr = idx.group(1);
                if (!defined.containsKey("attr/" + attr)) continue;
                // The index field gives a position in the array. For example, with MyView =
                // {0x7f010001, 0x7f010002} and MyView_label = 1, label is pinned at 0x7f010002.
                // trim drops the spaces and newlines that the comma split leaves.
                long id = Long.decode(values[Integer.parseInt(idx.group(2))].trim());
                pub.append(String.format("  <public type=\"attr\" name=\"%s\" id=\"0x%08x\"/>\n", attr, id));
            }
        }
    }

    /** type/RName -> resource name, for what src/main/res defines. */
    static Map<String, String> definedNames(File res) throws Exception {
        Map<String, String> names = new HashMap<>();
        File[] dirs = res.listFiles();
        if (dirs == null) return names;
        Pattern value = Pattern.compile("<(string|color|dimen|integer|style|attr|array|string-array|integer-array|drawable|item type=\"(\\w+)\")[^>]*?\\bname=\"([\\w.:]+)\"");
        for (File dir : dirs) {
            // The part before the first dash is the type, so drawable-hdpi gives drawable and
            // values-zh gives values.
            String type = dir.getName().split("-")[0];
            for (File f : Objects.requireNonNull(dir.listFiles())) {
                if (type.equals("values")) {
                    Matcher m = value.matcher(Files.readString(f.toPath()));
                    while (m.find()) {
                        // An item tag's type attribute wins, and string-array and integer-array
                        // both become array. Keys swap dots for underscores to match R's field
                        // names: style Theme.Game is keyed style/Theme_Game and maps back to
                        // Theme.Game.
                        String t = m.group(2) != null ? m.group(2) : m.group(1).replaceAll(".*-array", "array");
                        names.put(t + "/" + m.group(3).replace('.', '_'), m.group(3));
                    }
                } else {
                    // Files are keyed by their name up to the first dot, so icon.9.png gives
                    // drawable/icon.
                    String n = f.getName().replaceAll("\\..*", "");
                    names.put(type + "/" + n, n);
                }
            }
        }
        return names;
    }
}
