#!/bin/bash
# The start: runs the app from its launcher under Robolectric (the device), with the server's
# stand-in on this machine. Run `mvn -B -q test -DskipTests` once first (it builds everything this uses).
#   bash build/start.sh              commands from the terminal, one a line
#   bash build/start.sh FILE         commands from FILE
# Commands (a view is an ID, "TEXT" or hint=HINT; see the README's Start section):
#   click V, click LIST ROW [V], longclick V, longclick LIST ROW [V], touch V X Y, type V TEXT, type LIST ROW V TEXT,
#   pick V ROW, swipe LIST ROW left|right, rows LIST, date YYYY-MM-DD, time HH:MM, refresh V, grant|deny PERMISSION, back,
#   menu ID, wait SECONDS, screen, restart, sms MOBILE, kept TABLE, quit; and the position's
#   commands of PlayServicesDevice. build/start-example.txt is the start path, build/start-device.txt
#   uses every command.
cd "$(dirname "$0")/.."
T=target
[ -f $T/test-cp.txt ] || mvn -B -q dependency:build-classpath -Dmdep.outputFile=$T/test-cp.txt -Dmdep.includeScope=test >/dev/null
[ -f $T/stub/trust.p12 ] || bash build/stub-cert.sh
CMD=(-Dstart.commands=-)
[ -n "$1" ] && CMD=(-Dstart.commands="$(realpath "$1")")
# --add-opens: Gson reads the app's entities (one holds a java.io.File) as it does on the phone
exec java -Xmx4g -Drobolectric.usePreinstrumentedJars=false --add-opens=java.base/java.io=ALL-UNNAMED \
    -Djdk.net.hosts.file=$T/stub/hosts -Djavax.net.ssl.trustStore=$T/stub/trust.p12 -Djavax.net.ssl.trustStorePassword=changeit \
    "${CMD[@]}" -cp "$T/test-classes:$T/classes:$(cat $T/test-cp.txt)" org.junit.runner.JUnitCore com.eltatia.start.StartDriver
