#!/usr/bin/env bash
# Brings the Android libraries (AARs) into the Maven build: their classes onto the class paths
# (main libraries into target/classes, test-only ones into target/test-classes), their res,
# fixed for Debian's older aapt, into one aapt run that makes R for the app and for every
# library package, and the resource apk with the config that Robolectric reads.
# Called by pom.xml (maven-antrun-plugin) with the build directory.
set -euo pipefail
target=${1:?target directory}
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
stamp="$target/android.stamp"

inputs=$( (ls -l "$target"/aars/main "$target"/aars/all; find "$root/src/main/res" "$root/src/main/AndroidManifest.xml" -newer "$stamp" 2>/dev/null || true) | md5sum | cut -d' ' -f1)
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$inputs" ] && [ -f "$target/resources.ap_" ] \
   && [ -d "$target/generated-sources/r" ] && [ -f "$target/classes/com/android/tools/test_config.properties" ]; then
  exit 0
fi

command -v aapt >/dev/null || { echo "aapt is missing: apt-get install aapt android-framework-res" >&2; exit 1; }
work="$target/aar-work"
rm -rf "$work" "$target/aar-res" "$target/generated-sources/r"
mkdir -p "$work" "$target/aar-res" "$target/generated-sources/r" "$target/classes" "$target/test-classes"

extract_classes() { # aar, destination folder
  local aar=$1 dest=$2 tmp="$work/$(basename "$1" .aar)"
  mkdir -p "$tmp"
  unzip -qo "$aar" -d "$tmp" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # exit code 11: an excluded name was absent, which is fine
    unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'module-info.class' 'META-INF/versions/*' -d "$dest" 2>/dev/null || [ $? -eq 11 ]
  done
  return 0
}

packages=()
for aar in "$target"/aars/main/*.aar; do
  name=$(basename "$aar" .aar)
  extract_classes "$aar" "$target/classes"
  tmp="$work/$name"
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    mv "$tmp/res" "$target/aar-res/$name"
  fi
  if [ -s "$tmp/R.txt" ] && [ -f "$tmp/AndroidManifest.xml" ]; then
    pkg=$(grep -oE 'package="[^"]+"' "$tmp/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
for aar in "$target"/aars/all/*.aar; do
  [ -f "$target/aars/main/$(basename "$aar")" ] && continue
  extract_classes "$aar" "$target/test-classes"
done

# Debian's aapt and its framework (API 29) are older than the AARs' res.
find "$target/aar-res" -maxdepth 2 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
find "$target/aar-res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e '/<macro /d' -e 's#<attr name="android:lStar"[[:space:]]*/>##g'

args=(package -f -m --auto-add-overlay -J "$target/generated-sources/r" -F "$target/resources.ap_"
      -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res")
for res in "$target"/aar-res/*; do args+=(-S "$res"); done
args+=(-I "$framework")
if [ ${#packages[@]} -gt 0 ]; then
  args+=(--extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx com.normedor.jcs | paste -sd:)")
fi
aapt "${args[@]}"

mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.normedor.jcs
EOF
rm -rf "$work"
echo "$inputs" > "$stamp"
