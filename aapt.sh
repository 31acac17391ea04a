#!/usr/bin/env bash
# Usage: aapt.sh <target-dir> <framework-res.apk>   (run by exec-maven-plugin in generate-sources)
# 1. explodes target/aar/*.aar into target/aars/<name>/ and extracts their classes into target/classes
# 2. aapt: the app's R.java and target/resources.ap_ (compiled manifest and res, read by Robolectric)
# 3. the app's R loses its drawable class (src/main/java/com/qg/sjssgjcx/R$drawable.java stands
#    there); each library package (and com.hhjz.adlib) gets an R whose classes extend the app's,
#    and a drawable class of its own
set -euo pipefail
command -v aapt >/dev/null && [ -f "$2" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
T=$1; FW=$2; B=$(cd "$(dirname "$0")" && pwd)
APP_MANIFEST="$B/src/main/AndroidManifest.xml"
GEN="$T/generated-sources/aapt"
x() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
rm -rf "$T/aars" "$GEN"; mkdir -p "$T/classes" "$GEN"
res=(); pkgs=(com.hhjz.adlib)
for a in "$T"/aar/*.aar; do
  d="$T/aars/$(basename "$a" .aar)"; mkdir -p "$d"; x "$a" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && x "$j" "$T/classes"; done
  if [ -d "$d/res" ]; then
    # aapt1 quirks: no <id name=".."/> short form; no format= on re-declared android: attrs
    sed -i -E -e 's/<id name="([^"]*)"[[:space:]]*\/>/<item type="id" name="\1"\/>/g' \
              -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
              -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' "$d"/res/values*/*.xml 2>/dev/null || true
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M "$APP_MANIFEST" -S "$B/src/main/res" "${res[@]}" \
  -I "$FW" -J "$GEN" -F "$T/resources.ap_"
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$APP_MANIFEST" | head -1)
appR="$GEN/${app//.//}/R.java"
sed -i 's/public static final class/public static class/' "$appR"
drawable=$(sed -n '/public static class drawable {/,/^    }/p' "$appR")
sed -i '/public static class drawable {/,/^    }/d' "$appR"
types=$(sed -n 's/.*public static class \([a-z]*\) {.*/\1/p' "$appR")
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  [ "$p" = "$app" ] && continue
  mkdir -p "$GEN/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    for t in $types; do echo "  public static final class $t extends $app.R.$t {}"; done
    echo "$drawable"; echo "}"; } > "$GEN/${p//.//}/R.java"
done
