#!/usr/bin/env bash
# Build step run by Maven (pom.xml): unpacks the AAR dependencies that maven-dependency-plugin
# copied to target/aar, puts their classes into target/classes, and compiles src/main/res with
# theirs through Debian's aapt into target/r (R classes) and target/app.ap_ (read by Robolectric).
set -euo pipefail
t=target
mkdir -p "$t/classes" "$t/r"
res=()
packages=com.beltetec.netvietads
for aar in "$t"/aar/*.aar; do
    dir="$t/aar-x/$(basename "$aar" .aar)"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$t/classes"; fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    # libraries that read their own R get one
    if [ -s "$dir/R.txt" ]; then
        packages+=":$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$t/r" -F "$t/app.ap_" \
    --extra-packages "$packages"
