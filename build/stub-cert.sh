#!/bin/bash
# Makes what points the app at the stand-in of its server (stubs/server) on this machine, in
# target/stub/:
#   server.p12  the stand-in's own self-signed certificate and key (password stubserver),
#   trust.p12   a trust store holding only that certificate (password changeit),
#   hosts       a JVM hosts file mapping the app's hosts to 127.0.0.1.
#   server.cer  the certificate as PEM (for curl --cacert).
# The client JVM runs with -Djdk.net.hosts.file=target/stub/hosts
#   -Djavax.net.ssl.trustStore=target/stub/trust.p12 -Djavax.net.ssl.trustStorePassword=changeit
# The passwords protect nothing: the key is made here and trusted only by runs of this build.
set -e
cd "$(dirname "$0")/.."
D=target/stub
HOSTS="api.fieldsales.example admin.fieldsales.example api.razorpay.com planogram.example"
mkdir -p $D
rm -f $D/server.p12 $D/trust.p12 $D/server.cer
SAN=$(for h in $HOSTS; do printf 'dns:%s,' $h; done)dns:localhost,ip:127.0.0.1
keytool -genkeypair -noprompt -alias stubserver -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=api.fieldsales.example, O=server stand-in" -ext "SAN=$SAN" \
    -storetype PKCS12 -keystore $D/server.p12 -storepass stubserver -keypass stubserver >/dev/null
keytool -exportcert -rfc -noprompt -alias stubserver -keystore $D/server.p12 -storepass stubserver -file $D/server.cer >/dev/null
keytool -importcert -noprompt -alias stubserver -file $D/server.cer \
    -storetype PKCS12 -keystore $D/trust.p12 -storepass changeit >/dev/null
{ echo "127.0.0.1 localhost"; for h in $HOSTS; do echo "127.0.0.1 $h"; done; } > $D/hosts
echo "stub-cert: $D/server.p12, $D/trust.p12, $D/hosts"
