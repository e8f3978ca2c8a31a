#!/usr/bin/env bash
# Android resource + AAR step for the Maven build (runs in generate-sources).
#   $1 = ${project.basedir}   $2 = ${project.build.directory}
# Input : AARs copied by maven-dependency-plugin (copy-dependencies) into
#         target/aar/main/*.aar (compile+runtime scope) and
#         target/aar/test/*.aar (test-only, e.g. androidx.test:monitor);
#         each is unzipped here into target/aar/<main|test>/<name>/.
# Output: library classes.jar contents   -> target/classes / target/test-classes
#         R.java for app + every library -> target/generated-sources/aapt
#         binary resource package        -> target/android/resources.ap_
set -euo pipefail
BASE=$1
OUT=$2
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

if ! command -v "$AAPT" >/dev/null 2>&1 || [ ! -f "$FRAMEWORK_RES" ]; then
  echo "ERROR: needs Debian's aapt and framework-res.apk: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

extract_classes() { # $1 = unpacked AAR dir, $2 = destination classes dir
  local jar
  for jar in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -qo "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]  # 11 = exclude not matched
  done
}

mkdir -p "$OUT/classes" "$OUT/test-classes" "$OUT/android" "$OUT/generated-sources/aapt"

shopt -s nullglob
for aar in "$OUT"/aar/main/*.aar "$OUT"/aar/test/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  # aapt2-only syntax that aapt v1 rejects ("Found tag id where item is expected"):
  # <id name="x"/> is the same as <item type="id" name="x"/>.
  if [ -d "$dir/res" ]; then
    # Also: <attr format=".." name="android:x"/> inside a declare-styleable is a harmless
    # re-declaration for aapt2 but 'Attribute "android:x" has already been defined' for aapt v1
    # (constraintlayout 2.x) -> drop the format on android: attr references.
    { grep -rlZ --include='*.xml' -E '<id name=|<attr [^>]*name="android:' "$dir/res" || true; } \
      | xargs -0 -r sed -i -E \
          -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
          -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
          -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
    # Forward references to ids declared later in the same layout (material >= 1.3
    # material_clock_period_toggle.xml) -> '@+id/' declares them on first use for aapt v1.
    find "$dir/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -E 's#="@id/#="@+id/#g'
  fi
done

res_args=()
pkgs=()
for d in "$OUT"/aar/main/*/; do
  d=${d%/}
  extract_classes "$d" "$OUT/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  # Every library package with symbols gets its own R class (library code reads its own R at run time).
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done
for d in "$OUT"/aar/test/*/; do
  extract_classes "${d%/}" "$OUT/test-classes"
done

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")

# App res first: with aapt v1 the first -S wins; libraries follow as overlays.
"$AAPT" package -f -m --auto-add-overlay --no-crunch \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$OUT/generated-sources/aapt" \
  ${extra:+--extra-packages "$extra"} \
  -F "$OUT/android/resources.ap_"
echo "aapt: packaged $(( ${#res_args[@]} / 2 )) library res dirs; R classes for: ${extra:-<none>}"
