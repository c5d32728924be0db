#!/usr/bin/env bash
# Makes R.java for the app, every package the code takes R from, and each AAR; and the resource
# package (.ap_) that Robolectric loads. Args: ROOT AAR_DIR TARGET_DIR
set -euo pipefail
root=$1; aars=$2; target=$3
gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen"
framework=/usr/share/android-framework-res/framework-res.apk
[ -f "$framework" ] || { echo "aapt.sh: $framework missing: apt-get install aapt android-framework-res" >&2; exit 1; }
src=$root/src/main/java
# Packages whose R.java is in the first commit keep their own numbered R.
own=$(cd "$src" && git -C "$root" ls-files 'src/main/java/**/R.java' | sed 's|src/main/java/||; s|/R.java$||; s|/|.|g' | sort -u)
# Packages the code imports R from, and packages whose files use R unqualified.
imported=$(grep -rhoE '^import [a-zA-Z0-9_.]+\.R;?\s*$' "$src" "$root/stubs" 2>/dev/null | sed 's/^import //; s/;\?\s*$//; s/\.R$//' | sort -u)
bare=$(grep -rlE '(^|[^.A-Za-z0-9_])R\.(id|layout|string|drawable|color|dimen|style|styleable|anim|raw|attr|mipmap|array|font|xml|integer|bool)\.' "$src" 2>/dev/null \
  | xargs -r grep -hm1 -E '^package ' | sed 's/^package //; s/;.*$//; s/[[:space:]]//g' | sort -u)
resargs=(-S "$root/src/main/res")
aarpkgs=()
for d in "$aars"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  # The old support libraries are there for their classes only: their resources clash with androidx's.
  case $(basename "$d") in support-compat-*|viewpager-28*|design-28*|coordinatorlayout-28*) continue;; esac
  pkg=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="//; s/"//')
  [ -n "$pkg" ] && aarpkgs+=("$pkg")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && resargs+=(-S "$d/res")
done
pkgs=$( { printf '%s\n' $imported $bare "${aarpkgs[@]}"; } | sort -u | grep -vxF -f <(printf '%s\n' $own com.bytedance.minddance.android) | paste -sd: -)
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${resargs[@]}" "${assets[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$pkgs" -F "$target/app.ap_"
