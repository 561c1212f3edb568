#!/usr/bin/env bash
# Unzips every AAR listed in target/aars.txt (Maven's order) to target/unpacked/NNN-name (res and
# manifest for aapt) and its classes.jar and libs/*.jar into target/classes. A non-AndroidX jar that
# still names support-library classes is first rewritten to AndroidX's names by jarjar (rules: $2).
set -euo pipefail
out=$1; rules=$2; dest=$out/unpacked; classes=$out/classes; i=0
rm -rf "$dest"; mkdir -p "$dest" "$classes"
[ -s "$out/aars.txt" ] || exit 0
IFS=: read -r -a aars < "$out/aars.txt" || true
for f in "${aars[@]}"; do
  i=$((i+1)); d=$dest/$(printf %03d $i)-$(basename "$f" .aar)
  unzip -q -o "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    if [[ "$f" != */androidx/* ]] && { unzip -p "$j" '*.class' 2>/dev/null || true; } | grep -aq 'android/support/'; then
      java -cp "$out/jarjar/*" org.pantsbuild.jarjar.Main process "$rules" "$j" "$j.jetified"
      mv "$j.jetified" "$j"
    fi
    unzip -q -o "$j" -d "$classes"
  done
done
rm -rf "$classes/module-info.class" "$classes/META-INF/versions" "$classes"/META-INF/*.{SF,RSA,DSA} "$classes/META-INF/MANIFEST.MF"
