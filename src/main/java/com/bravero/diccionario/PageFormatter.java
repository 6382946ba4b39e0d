/*
 * Turns an entry's HTML definition into a styled display page and a share text. Meta tags go in
 * before the title and a body tag after it. The entry is changed in place: the page title may
 * replace its word, its share text is set and its definition is overwritten with the page.
 */
package com.bravero.diccionario;

import android.util.Log;

import app.search.model.WordEntry;
import com.bravero.utilidades.AppUtils;
import com.bravero.utilidades.Colors;
import com.bravero.utilidades.StringUtils;

public class PageFormatter {

    // Builds a plain-text version (from html) and a styled page version (from page) of the entry
    public static WordEntry formatPage(boolean showHeader, WordEntry data, AppSettings appSettings) {
        String html = data.getDefinition();
        // Definitions holding AppUtils.scheme come back untouched, so neither the share text nor
        // the page is set for them.
        if (html.contains(AppUtils.scheme)) {
            return data;
        }


        // Adding 7 skips "<title>". For example, a tag at index 10 gives text starting at 17, and
        // a missing tag gives 6.
        int titleStart = html.indexOf("<" + "title" + ">") + 7;
        int titleEnd = html.indexOf("</" + "title" + ">");
        String titleText = "";

        // Without an opening or closing title tag, a title built from data.word is prepended so the
        // replacements below have an anchor.
        if (titleStart < 7 || titleEnd < 0) {
            html = "<" + "title" + ">" + data.word + "</" + "title" + ">" + html;
        } else {
            titleText = html.substring(titleStart, titleEnd);
        }

        html = html.replace("<" + "title" + ">",
                "<meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\r\n" +
                        "<meta name=\"viewport\" content=\"width=device-width, user-scalable=no\">" +
                        "<" + "title" + ">")
                .replace("<" + "title" + ">",
                        "<META HTTP-EQUIV=\"CACHE-CONTROL\" CONTENT=\"NO-CACHE\">" +
                                "<" + "title" + ">")
                .replace("<" + "title" + ">",
                        "<META HTTP-EQUIV=\"PRAGMA\" CONTENT=\"NO-CACHE\">" +
                                "<" + "title" + ">");


        // The page is split off after the metas but before the settings colors, so it always has
        // default black text on white. Only html takes the appSettings colors, and it gets no body
        // tag when appSettings is null.
        String page = html.replace("</" + "title" + ">",
                "</title><body text=\"" + Colors.blackColor + "\" style=\"background-color:" + Colors.whiteColor + ";\">");

        if (appSettings != null)
            html = html.replace("</" + "title" + ">",
                    "</title><body text=\"" + appSettings.textColor + "\" style=\"background-color:" + appSettings.backgroundColor + ";\">");

        // The style block follows every </title>, while the logo div is concatenated after the end
        // of the whole page.
        page = page.replace("</" + "title" + ">",
                "</" + "title" + ">" + "<style>"
                        + "\r\n\t\tbody {\t\t\r\n" +
                        "\t\tbackground-image: url(\"file:///android_asset/paper.jpg\");\r\n" +
                        "    background-repeat: repeat;\r\n" +
                        "\tpadding: 20px;\r\n" +
                        "\toverflow-x: hidden; /* For Opera */\r\n" +
                        "\t-webkit-box-shadow:\r\n" +
                        "\t\tinset #09040f 0 0 0 4px;\r\n" +
                        "\t-moz-box-shadow:\r\n" +
                        "\t\tinset #09040f 0 0 0 4px;\r\n" +
                        "\tbox-shadow:\r\n" +
                        "\t\tinset #09040f 0 0 0 4px;\r\n" +
                        "}\r\n" +
                        "#copyright {\r\n" +
                        "\tposition: relative;\r\n" +
                        "    display: block;\r\n" +
                        "\tright: 0;\r\n" +
                        "    float: right;\r\n" +
                        "}</style>")
                + "</br><div id=\"container\"><div id=\"copyright\"><img src=\"file:///android_asset/DICCIONARIO.png\" /></div></div></br>";

        // Only a title that was present in the definition can rename the entry, and only if it
        // holds no markup. A prepended fallback title already equals data.word.
        if (titleStart >= 7 && titleEnd >= 0) {

            if (!titleText.contains("<") && !titleText.contains(">")) {

                titleText = StringUtils.normalizeText(titleText);
                data.word = titleText;
            }
        }


        if (showHeader) {

            if (!html.contains("<h1>")) {
                html = ("<h1>" + data.word + "</h1>" + html);
            }
        } else {
            if (html.contains("<h1>")) {
                // Cuts from the first <h1> to just past the first </h1>, where 5 is the length of
                // "</h1>". For "<h1>casa</h1>x" the heading is "<h1>casa</h1>", and every copy of
                // it is removed.
                String heading=html.substring(html.indexOf("<h1>"),html.indexOf("</h1>") + 5);

                Log.i("eliminar",heading);
                html = html.replace(heading, "");
            }
        }
        // The page gets a heading whatever showHeader says.
        if (!page.contains("<h1>")) {
            page = ("<h1>" + data.word + "</h1>" + page);
        }


        // The share text comes from html, with settings colors and a header that depends on
        // showHeader. The definition is replaced by the page.
        data.setShare(StringUtils.escapeHtmlAccents(html).replaceAll("\\n", "\n"));
        data.setDefinition(page);

        return data;
    }

}
