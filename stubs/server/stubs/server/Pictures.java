// Stands in for the images of the app's remote API server: the captcha picture with its digits
// drawn as seven-segment strokes (no font needed) and the solid placeholder icons of the pages.
package stubs.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

final class Pictures {
    /** Segments a (top), b, c (right), d (bottom), e, f (left), g (middle) of each digit, as bits. */
    private static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    private static final Color[] ICON_COLOURS = {new Color(0x1565C0), new Color(0x2E7D32), new Color(0xC62828)};

    private Pictures() {
    }

    static byte[] captcha(String code, Random random) throws IOException {
        BufferedImage image = new BufferedImage(20 + 36 * code.length(), 70, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0xF5F5F5));
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.setColor(new Color(0xB0BEC5));
        for (int i = 0; i < 8; i++) {
            graphics.drawLine(random.nextInt(image.getWidth()), random.nextInt(70),
                    random.nextInt(image.getWidth()), random.nextInt(70));
        }
        graphics.setColor(new Color(0x1A237E));
        for (int i = 0; i < code.length(); i++) {
            int x = 14 + 36 * i;
            int y = 8 + random.nextInt(10);
            int bits = DIGITS[code.charAt(i) - '0'];
            int[][] segments = {{x, y, 24, 5}, {x + 19, y, 5, 24}, {x + 19, y + 20, 5, 24}, {x, y + 39, 24, 5},
                    {x, y + 20, 5, 24}, {x, y, 5, 24}, {x, y + 19, 24, 5}};
            for (int s = 0; s < 7; s++) {
                if ((bits >> s & 1) != 0) {
                    graphics.fillRect(segments[s][0], segments[s][1], segments[s][2], segments[s][3]);
                }
            }
        }
        graphics.dispose();
        return png(image);
    }

    /** A round icon in one solid colour per page id. */
    static byte[] icon(long id) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(ICON_COLOURS[(int) Math.floorMod(id, (long) ICON_COLOURS.length)]);
        graphics.fillOval(4, 4, 56, 56);
        graphics.dispose();
        return png(image);
    }

    private static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
