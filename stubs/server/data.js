// Stand-in for the app's backend (a server that can't be had here), written from the app's callers:
// the lookup lists, ads, news and demo accounts it starts with.
const DAY = 86400000;
const now = Date.now();
const sched = ['1-A-18:00-20:00', '2-D-18:00-20:00'];

exports.data = {
  city: [
    { id: '01', unit: 'Hà Nội' }, { id: '79', unit: 'Hồ Chí Minh' }, { id: '48', unit: 'Đà Nẵng' },
    { id: '31', unit: 'Hải Phòng' }, { id: '92', unit: 'Cần Thơ' }, { id: '46', unit: 'Thừa Thiên Huế' }
  ],
  subjects: [
    { id: '1', name: 'Lớp 1', list: [{ idSubject: '101', nameSubject: 'Toán lớp 1' }, { idSubject: '102', nameSubject: 'Tiếng Việt lớp 1' }] },
    { id: '5', name: 'Lớp 5', list: [{ idSubject: '501', nameSubject: 'Toán lớp 5' }, { idSubject: '502', nameSubject: 'Tiếng Việt lớp 5' }, { idSubject: '503', nameSubject: 'Tiếng Anh lớp 5' }] },
    { id: '9', name: 'Lớp 9', list: [{ idSubject: '901', nameSubject: 'Toán lớp 9' }, { idSubject: '902', nameSubject: 'Ngữ văn lớp 9' }, { idSubject: '903', nameSubject: 'Vật lý lớp 9' }] },
    { id: '12', name: 'Lớp 12', list: [{ idSubject: '1201', nameSubject: 'Toán lớp 12' }, { idSubject: '1202', nameSubject: 'Hóa học lớp 12' }, { idSubject: '1203', nameSubject: 'Tiếng Anh lớp 12' }] }
  ],
  recipe: { feeTime1: 150000, feeTime2: 200000, totalFee: 600000, week: 4 },
  turnOn: ['01', '79', '48'],
  voice: [{ id: '1', name: 'Giọng miền Bắc' }, { id: '2', name: 'Giọng miền Trung' }, { id: '3', name: 'Giọng miền Nam' }],
  timeSlot: [{ time: 1.5, percent: 100 }, { time: 2, percent: 120 }],
  bank: [
    { id: '1', nameBank: 'Ngân hàng TMCP Ngoại thương Việt Nam', atBank: 'Chi nhánh Hà Nội', acc: '0011000000001', bene: 'CONG TY VITU', shortName: 'VCB' },
    { id: '2', nameBank: 'Ngân hàng Nông nghiệp và Phát triển Nông thôn', atBank: 'Chi nhánh Cầu Giấy', acc: '1500200000002', bene: 'CONG TY VITU', shortName: 'AGRIBANK' }
  ],
  phoneGetPass: '0900000000'
};

// Ad dates are d/m/yyyy, as MainFragment.checkTimeBanner splits them.
const ad = (idAds, location, timeEnd, color) => ({
  idAds, nameADS: 'Quảng cáo ' + idAds, linkIMG: 'img/' + color + '.png', linkADS: 'example.com/ads/' + idAds,
  timeStart: '1/1/2019', timeEnd, location
});
exports.ads = {
  slide: { list: [ad('s1', 0, '31/12/2099', 'red'), ad('s2', 0, '31/12/2099', 'green'), ad('s3', 0, '31/12/2099', 'blue')] },
  banner: { list: [ad('b0', 1, '1/1/2020', 'gray'), ad('b1', 1, '31/12/2099', 'orange'), ad('b2', 2, '31/12/2099', 'purple'),
    ad('b3', 3, '31/12/2099', 'teal'), ad('b4', 4, '31/12/2099', 'yellow')] }
};

exports.news = [
  { slug: 'tuyen-sinh-lop-10', title: 'Lịch tuyển sinh lớp 10 năm nay', date: '15/05/2019', color: 'blue',
    body: 'Các trường công bố lịch thi tuyển sinh vào lớp 10.' },
  { slug: 'on-thi-thpt', title: 'Cách ôn thi THPT quốc gia hiệu quả', date: '10/05/2019', color: 'green',
    body: 'Học sinh nên lập kế hoạch ôn tập theo từng môn.' },
  { slug: 'hoc-them-he', title: 'Học thêm trong dịp hè: nên hay không?', date: '02/05/2019', color: 'orange',
    body: 'Nhiều phụ huynh tìm gia sư cho con trong kỳ nghỉ hè.' }
];

// Shape shared by the demo accounts; the server adds id/token and fills the rest.
exports.accounts = [
  { name: 'Nguyễn Thị Lan', phoneNumber: '0987654321', pass: '123456', emailContact: 'lan@example.com', voice: '1', sex: 'M2',
    yearOfBirth: '12/03/1998', school: 'Đại học Sư phạm Hà Nội', homeTown: '01', workAddress: '01',
    avatar: 'img/avatar.png', degree: 'img/degree.png', identityCard: 'img/idcard.png',
    coin: 500000, point: 85, type: 1, experience: 2, verified: 1, listSubjects: ['501', '901'],
    history: [
      { idTransaction: 'GD1001', nameParent: 'Trần Văn Bình', subject: '501', class: '5', feePerWeek: 300000, totalFee: 3600000, week: 2,
        dateStart: now - 60 * DAY, schedule: sched, numberStudent: 1, cityClass: '01', countyClass: 'Cầu Giấy', streetClass: 'Xuân Thủy',
        homeNumberClass: '15', phoneNumberTransactionParent: '0912000001', avatarParent: 'img/parent.png', rates: [] },
      { idTransaction: 'GD1002', nameParent: 'Lê Thị Hoa', subject: '901', class: '9', feePerWeek: 400000, totalFee: 4800000, week: 2,
        dateStart: now - 20 * DAY, schedule: ['1-B-19:00-21:00', '2-E-19:00-21:00'], numberStudent: 2, cityClass: '01', countyClass: 'Đống Đa',
        streetClass: 'Tây Sơn', homeNumberClass: '8', phoneNumberTransactionParent: '0912000002', avatarParent: 'img/parent.png',
        rates: [{ star: 4, timeRating: now - 10 * DAY }, { star: 5, timeRating: now - 3 * DAY }] }
    ] },
  { name: 'Phạm Văn Minh', phoneNumber: '0911111111', pass: '123456', emailContact: 'minh@example.com', voice: '3', sex: 'M1',
    yearOfBirth: '05/09/2000', school: 'Đại học Bách khoa', homeTown: '79', workAddress: '79',
    avatar: '', degree: '', identityCard: '', coin: 0, point: 0, type: 1, experience: 1, verified: 0, listSubjects: ['1201'], history: [] }
];
