#!/usr/bin/env bash
# Build step run by Maven (generate-sources, see pom.xml): unpacks the AARs that maven-dependency-plugin
# copied to target/aars, rewrites the support-library ones to AndroidX, puts their classes on the class path
# (target/classes, or target/test-classes for test-scope AARs), compiles and links every resource with
# Debian's aapt2 into target/resources.ap_, writes the R classes and Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
AAR=$T/aar
GEN=$T/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGE=com.tellelor.omq
# R packages that the app's own code imports besides its own
PACKAGES=com.zc:com.zc.common:com.cyririo.repository

command -v aapt2 >/dev/null && [ -f $FRAMEWORK ] || {
    echo "android.sh: needs Debian's aapt and android-framework-res (apt-get install aapt android-framework-res)" >&2
    exit 1
}
mkdir -p $AAR $T/classes $T/test-classes
rm -rf $GEN && mkdir -p $GEN
LINK=()
for f in $T/aars/*/*.aar; do
    scope=$(basename "$(dirname "$f")")
    name=$(basename "$f" .aar)
    d=$AAR/$name
    if [ ! -f $d/.done ] || [ "$f" -nt $d/.done ]; then
        rm -rf $d && mkdir -p $d
        case $name in
            rxlifecycle-components-*|library-0.4.3)  # built on the old support library
                java -cp "$JETIFIER_CP" build/Jetify.java "$f" $d/jetified.aar
                unzip -qo $d/jetified.aar -d $d ;;
            *) unzip -qo "$f" -d $d ;;
        esac
        out=$T/classes
        [ "$scope" = test ] && out=$T/test-classes
        for j in $d/classes.jar $d/libs/*.jar; do
            [ -f "$j" ] && unzip -qo "$j" -d $out -x 'META-INF/*' 'module-info.class'
        done
        if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then
            # API 29's framework lacks what the v30+ folders name
            rm -rf $d/res/*-v3[0-9] $d/res/*-v[4-9][0-9]
            aapt2 compile --dir $d/res -o $d/res.flata
        fi
        touch $d/.done
    fi
    [ -f $d/res.flata ] && LINK+=(-R $d/res.flata)
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
    [ -n "$pkg" ] && [ "$pkg" != $APP_PACKAGE ] && PACKAGES=$PACKAGES:$pkg
done

if [ -d src/main/res ]; then
    aapt2 compile --dir src/main/res -o $T/app-res.flata
    LINK+=(-R $T/app-res.flata)
fi
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
# build/stable-ids.txt pins the ids that the code names by number (@OnClick({2131362637, ...}))
aapt2 link --auto-add-overlay --manifest src/main/AndroidManifest.xml -I $FRAMEWORK --stable-ids build/stable-ids.txt \
    "${LINK[@]}" "${ASSETS[@]}" --java $GEN --custom-package $APP_PACKAGE --extra-packages $PACKAGES \
    -o $T/resources.ap_

CONFIG=$T/generated-test-resources/robolectric/com/android/tools
mkdir -p $CONFIG
cat > $CONFIG/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
