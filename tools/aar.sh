#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) right after
# maven-dependency-plugin has copied every AAR of the dependency tree to $T/aar.
#  1. Unpacks each AAR's classes.jar and libs/*.jar into $T/classes, which is on
#     the compile and the test class path (Maven puts no AAR on a class path).
#  2. Merges src/main/res with every AAR's res/ using Debian's aapt, writing R.java
#     for the app's packages and for every library package with resources to
#     $T/generated-sources/aapt, and the resource APK $T/resources.ap_ that
#     Robolectric loads (src/test/resources/com/android/tools/test_config.properties).
# Installs aapt, android-framework-res and unzip with apt-get when they are missing.
set -euo pipefail
shopt -s nullglob
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
# The manifest package is com.encouandroid.server.ctsdefect; these get the same R too.
APP_EXTRA_PACKAGES=com.velratix.charging_assistant
# android: attributes newer than framework-res.apk (API 29) that AAR styleables name;
# aapt says "unable to find attribute android:X" for one missing here. Alternation: a\|b
NEWER_FW_ATTRS='lStar'

missing=()
command -v aapt >/dev/null || missing+=(aapt)
[ -f "$FW" ] || missing+=(android-framework-res)
command -v unzip >/dev/null || missing+=(unzip)
if [ ${#missing[@]} -gt 0 ]; then
  if [ "$(id -u)" != 0 ]; then
    echo "aar.sh: missing ${missing[*]}: run  sudo apt-get install ${missing[*]}" >&2
    exit 1
  fi
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q --no-install-recommends "${missing[@]}"
fi

# the next build copies the AARs afresh: none of an older dependency set stays behind
trap 'rm -rf "$T/aar"' EXIT
X=$T/aar-unpacked
GEN=$T/generated-sources/aapt
rm -rf "$X" "$GEN"
mkdir -p "$X" "$GEN" "$T/classes"
res=()
pkgs=$APP_EXTRA_PACKAGES
for aar in "$T"/aar/*.aar; do
  d=$X/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    unzip -q -o "$jar" -d "$T/classes"
  done
  has_res=$(ls -A "$d/res" 2>/dev/null || true)
  if [ -n "$has_res" ]; then
    # aapt (v1) knows <item type="id"/>, not aapt2's <id/>; a styleable entry android:X
    # for a newer attribute becomes a local attribute android_X, so the libraries'
    # R.styleable.*_android_X still exists (it is never set).
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item name="\1" type="id"/>|g' \
      -e "s#<attr name=\"android:\\($NEWER_FW_ATTRS\\)\"[[:space:]]*/>#<attr name=\"android_\\1\" format=\"float\"/>#g" {} +
    res+=(-S "$d/res")
  fi
  # an R class for each library that has resources or names some (R.txt)
  if [ -n "$has_res" ] || [ -s "$d/R.txt" ]; then
    pkgs+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  fi
done
assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi

# -S order is priority: the app's res first, then the libraries' (as overlays).
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
  -I "$FW" --extra-packages "$pkgs" \
  -J "$GEN" -F "$T/resources.ap_"
echo "aar.sh: R for ${pkgs//:/ }"
