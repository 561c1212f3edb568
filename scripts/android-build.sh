#!/usr/bin/env bash
# generate-sources of the app module:
#  1. copies src/main/java to target/java-src, less the first-commit sources listed in
#     build/excluded-sources.txt (left out of the build for now; README says why);
#  2. links src/main/res (first) with every AAR's res through Debian's aapt into target/resources.ap_
#     and writes the R classes: the app's, each AAR's, and those of the project's own packages named
#     in build/r-packages.txt (packages with a hand-written R keep theirs).
set -euo pipefail
base=$1; out=$2; unpacked=$3; fw=/usr/share/android-framework-res/framework-res.apk

rm -rf "$out/java-src"; mkdir -p "$out"; cp -r "$base/src/main/java" "$out/java-src"
listed() { grep -v '^\s*\(#\|$\)' "$1" || true; }
listed "$base/build/excluded-sources.txt" | while read -r f; do rm -f "$out/java-src/$f"; done

shim() {  # aapt2-only syntax -> aapt 1, same meaning; applied to copies only
  find "$1" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
  find "$1" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
}
rm -rf "$out/res-app" "$out/res-libs"; cp -r "$base/src/main/res" "$out/res-app"; shim "$out/res-app"
pkg_of() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n1; }
app_pkg=$(pkg_of "$base/src/main/AndroidManifest.xml"); res=(-S "$out/res-app"); extra=()
mkdir -p "$out/res-libs"
for d in "$unpacked"/*/; do
  n=$(basename "$d")
  if [ -d "$d/res" ]; then cp -r "$d/res" "$out/res-libs/$n"; shim "$out/res-libs/$n"; res+=(-S "$out/res-libs/$n"); fi
  p=$(pkg_of "$d/AndroidManifest.xml"); [ -n "$p" ] && [ "$p" != "$app_pkg" ] && extra+=("$p")
done
extra+=($(listed "$base/build/r-packages.txt"))
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -I "$fw" "${res[@]}" -A "$base/src/main/assets" \
  --extra-packages "$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)" \
  -J "$out/generated-sources/r" -F "$out/resources.ap_"
