#!/bin/bash
# The build's shell step (run by maven-antrun-plugin in generate-sources):
#  1. unpacks every AAR that maven-dependency-plugin copied into target/aars, puts its
#     classes.jar and libs/*.jar into target/classes (androidx.test monitor into target/test-classes),
#  2. rewrites the unpacked copies of the AARs' resources so that aapt 1 compiles them,
#  3. runs aapt over the app's res and every AAR's res: R.java for com.eltatia and for each
#     library package with resources, and target/resources.ap_ for Robolectric.
# aapt is skipped when none of its inputs changed.
set -e
FRAMEWORK_RES="${1:-/usr/share/android-framework-res/framework-res.apk}"
T=target
mkdir -p $T
exec 9>$T/.prepare.lock; flock 9
mkdir -p $T/aars $T/unpacked $T/classes $T/lib-classes $T/test-classes $T/generated-sources/r

# a target/lib-classes that lost its content is filled again from every AAR
[ -f $T/lib-classes/.complete ] || rm -f $T/unpacked/*/.done
for aar in $T/aars/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$T/unpacked/$name
    if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
        rm -rf "$dir"; mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        dest=$T/lib-classes
        case "$name" in monitor-*) dest=$T/monitor-classes ;; esac
        [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
        for j in "$dir"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$dest" -x 'META-INF/*' 2>/dev/null || true; done
        if [ -d "$dir/res" ]; then
            find "$dir/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi build/aapt-values.pl
            find "$dir/res" \( -path '*/layout*' -o -path '*/menu*' -o -path '*/xml*' \) -name '*.xml' \
                -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
        fi
        touch "$dir/.done"
    fi
done

touch $T/lib-classes/.complete
# the libraries' classes go to target/classes too, where javac and Surefire find them
cp -a $T/lib-classes/. $T/classes/
mkdir -p $T/monitor-classes; cp -a $T/monitor-classes/. $T/test-classes/

# aapt: the app's res first, then every library's res that has any
RES_ARGS=(-S src/main/res)
PKGS=()
for dir in $T/unpacked/*/; do
    dir=${dir%/}
    case "$(basename "$dir")" in monitor-*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ] && [ -f "$dir/AndroidManifest.xml" ]; then
        pkg=$(perl -ne 'if (/package="([^"]+)"/) { print $1; exit }' "$dir/AndroidManifest.xml")
        [ -n "$pkg" ] && [ "$pkg" != "com.eltatia" ] && PKGS+=("$pkg")
    fi
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)

STAMP=$T/aapt.stamp
SUM=$( { echo "$EXTRA"; ls $T/aars; find src/main/res src/main/assets src/main/AndroidManifest.xml -type f -printf "%p %s %T@\n" 2>/dev/null | sort; } | md5sum | cut -d" " -f1)
if [ -f "$STAMP" ] && [ "$(cat $STAMP)" = "$SUM" ] && [ -f $T/resources.ap_ ]; then
    echo "aapt: inputs unchanged"
    exit 0
fi
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
mkdir -p src/main/res
aapt package -f -m --auto-add-overlay --no-version-vectors -A src/main/assets \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" "${RES_ARGS[@]}" \
    --extra-packages "$EXTRA" -J $T/generated-sources/r -F $T/resources.ap_
echo "$SUM" > $STAMP
