#!/bin/bash
# Run by exec-maven-plugin at generate-sources. Unpacks the AARs that maven-dependency-plugin copied to
# target/aars: their classes.jar and libs/*.jar go to target/classes (so javac and surefire see them), their
# resources are compiled with src/main/res by Debian's aapt into the app's R, a resources apk
# (target/resources.ap_, read by Robolectric) and one R class per library package.
set -euo pipefail
cd "$(dirname "$0")/.."
FW=${1:-/usr/share/android-framework-res/framework-res.apk}
T=target
mkdir -p $T/aar $T/classes
rm -rf $T/generated-sources/r $T/r-txt
mkdir -p $T/generated-sources/r $T/r-txt

res_args=()
libs=()
for a in $T/aars/*.aar; do
    n=$(basename "$a" .aar)
    d=$T/aar/$n
    if [ ! -f "$d/.unpacked" ]; then
        rm -rf "$d"
        unzip -q -o "$a" -d "$d"
        [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes
        for j in "$d"/libs/*.jar; do
            [ -f "$j" ] && unzip -q -o "$j" -d $T/classes
        done
        if [ -d "$d/res" ]; then
            # aapt 1 does not read three aapt2 forms: <id name=".."/>, format= on an android: attr in a
            # declare-styleable, and a forward @id/ reference in a layout
            find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
                -e 's|<id name="\([^"]*\)"[^>]*/>|<item type="id" name="\1"/>|g' \
                -e 's|\(<attr name="android:[^"]*"\) format="[^"]*"|\1|g' \
                -e 's|<attr format="[^"]*" \(name="android:[^"]*"\)|<attr \1|g' {} +
            find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's|"@id/|"@+id/|g' {} +
        fi
        touch "$d/.unpacked"
    fi
    # the old support library (swipelayout's base) brings its classes only: androidx holds its resources
    if grep -q 'package="android.support' "$d/AndroidManifest.xml"; then
        continue
    fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res_args+=(-S "$d/res")
    fi
    if [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ]; then
        libs+=("$d")
    fi
done

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    "${assets[@]}" -I "$FW" -J $T/generated-sources/r --output-text-symbols $T/r-txt -F $T/resources.ap_

# one R per library package, with the ids of the app's R.txt
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
done_pkgs=" $app_pkg "
for d in "${libs[@]}"; do
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    case "$done_pkgs" in *" $pkg "*) continue ;; esac
    done_pkgs="$done_pkgs$pkg "
    out=$T/generated-sources/r/${pkg//.//}
    mkdir -p "$out"
    awk -v pkg="$pkg" '
        FNR == NR { k = $2 " " $3; v = $4; for (i = 5; i <= NF; i++) v = v " " $i; val[k] = v; next }
        {
            k = $2 " " $3
            if (!(k in val)) next
            if (!($2 in seen)) { seen[$2] = 1; types[++nt] = $2 }
            lines[$2] = lines[$2] "        public static " $1 " " $3 " = " val[k] ";\n"
        }
        END {
            print "package " pkg ";\n\npublic final class R {"
            for (i = 1; i <= nt; i++) printf "    public static final class %s {\n%s    }\n", types[i], lines[types[i]]
            print "}"
        }' $T/r-txt/R.txt "$d/R.txt" | sed 's/= { \(.*\) };/= new int[] { \1 };/' > "$out/R.java"
done
