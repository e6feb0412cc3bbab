#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files onto the classpath and builds the R
# classes and resource package with Debian's aapt (no Android Gradle plugin exists here).
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
aars=$target/aar-files
work=$target/aar-unpacked
gen=$target/generated-r
classes=$target/classes
framework=/usr/share/android-framework-res/framework-res.apk
stamp=$target/aar-prep.stamp

# Nothing to do when neither the AARs nor the app's resources changed since the last run.
if [ -f "$stamp" ] && [ -z "$(find "$aars" src/main/res src/main/AndroidManifest.xml -newer "$stamp" 2>/dev/null | head -1)" ]; then
    exit 0
fi
rm -rf "$work" "$gen"
mkdir -p "$work" "$gen" "$classes"

res_args=()
packages=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$work/$name
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # Kotlin needs META-INF/*.kotlin_module, so whole jars are unpacked over target/classes.
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA'
    done
    # AAR code reads its own R classes at run time, so each AAR with resources gets one.
    if [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
        # aapt 1 knows API 29 at most and older syntax: drop newer folders and rewrite the rest.
        find "$dir/res" -maxdepth 1 -type d -regex '.*-v\([3-9][0-9]\)' -exec rm -rf {} +
        find "$dir/res" -name '*.xml' -exec sed -i \
            -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
            -e '/<attr name="android:lStar"\s*\/>/d' \
            -e 's#android:lStar="[^"]*"##g' {} +
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I "$framework" -J "$gen" --extra-packages "$extra" \
    -F "$target/resources.ap_"
javac -nowarn -d "$classes" $(find "$gen" -name R.java)
touch "$stamp"
