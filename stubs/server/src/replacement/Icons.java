// Part of the replacement server (stubs/server): the weather icons, GET /img/w/<icon>.png. Each known icon code gets a
// plain placeholder drawn for it, one solid circle: yellow for clear, grey for clouds and mist, blue for rain and
// storms, light blue for snow, each a darker shade at night ("n" codes); an unknown code gets 404.
package replacement;

import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class Icons {
    /** The size of the image, in pixels. */
    static final int SIZE = 50;

    private static final Pattern ICON = Pattern.compile("/img/w/(0[1-4]|09|1[013]|50)([dn])\\.png");

    private Icons() {
    }

    static void icon(HttpExchange exchange) throws IOException {
        Matcher icon = ICON.matcher(exchange.getRequestURI().getPath());
        if (!icon.matches()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        int color = color(icon.group(1), icon.group(2).equals("n"));
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
        double radius = SIZE / 2.0 - 2;
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                double dx = x + 0.5 - SIZE / 2.0;
                double dy = y + 0.5 - SIZE / 2.0;
                if (dx * dx + dy * dy <= radius * radius) {
                    image.setRGB(x, y, color);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream body = exchange.getResponseBody()) {
            png.writeTo(body);
        }
    }

    /** The colour (ARGB) of the weather that the code stands for, darker at night. */
    static int color(String code, boolean night) {
        int rgb;
        switch (code) {
            case "01":
                rgb = 0xF9C80E;
                break;
            case "09":
            case "10":
            case "11":
                rgb = 0x1E6FD9;
                break;
            case "13":
                rgb = 0x9ED8F0;
                break;
            default:
                rgb = 0x9A9A9A;
        }
        if (night) {
            rgb = (rgb >> 1) & 0x7F7F7F;
        }
        return 0xFF000000 | rgb;
    }
}
