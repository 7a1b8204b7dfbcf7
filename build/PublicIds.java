// Build step: writes aapt's public.xml from R.java, so that every resource gets the id R gives it.
import java.nio.file.*;
import java.util.regex.*;

class PublicIds {
  public static void main(String[] args) throws Exception {
    Matcher m = Pattern.compile("class (\\w+)|int (\\w+) = (0x\\w+)").matcher(Files.readString(Path.of(args[0])));
    StringBuilder xml = new StringBuilder("<resources>\n");
    String type = null;
    while (m.find()) {
      if (m.group(1) != null) {
        type = m.group(1);
      } else {
        String name = type.equals("style") ? m.group(2).replace('_', '.') : m.group(2);
        xml.append("  <public type=\"" + type + "\" name=\"" + name + "\" id=\"" + m.group(3) + "\"/>\n");
      }
    }
    Path out = Path.of(args[1]);
    Files.createDirectories(out.getParent());
    Files.writeString(out, xml.append("</resources>\n"));
  }
}
